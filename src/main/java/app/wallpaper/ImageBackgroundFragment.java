/*
 * Lists the device's images from MediaStore in a three-column grid through ImageSelectAdapter, or
 * shows an error text when the query finds none. Clicks go to ImageClickCallback, which holds this
 * fragment. A broadcast receiver, registered in onResume and removed in onDestroy, starts
 * CropImageActivity with selectedImage as its "background" extra, but only while
 * PrefsHolder.pendingActivity is "CropImageActivity".
 */
package app.wallpaper;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lordevel.colorfulllighting.R;
import com.lordevel.lighting.colorfulllighting.activity.CropImageActivity;

import java.util.ArrayList;
import java.util.Collections;

import app.theme.ImageSelectAdapter;
import app.prefs.PrefsHolder;

public class ImageBackgroundFragment extends Fragment {
    //region variable
    public RecyclerView imageList;
    public TextView errorText;
    /**
     * Starts empty and is replaced by the queried list in onCreateView.
     */
    public ArrayList<String> images = new ArrayList();
    public ImageSelectAdapter adapter;
    /**
     * Passed to CropImageActivity by the receiver; it is null until something assigns it.
     */
    public String selectedImage;
    //endregion

    //region life cycle
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.image_background_fragment, container, false);
        errorText = rootView.findViewById(R.id.tv_error);
        imageList = rootView.findViewById(R.id.rv_imgList);

        // get list image from sdcard
        Activity context = getActivity();
        ArrayList<String> picturePaths = new ArrayList<>();
        Uri uriExternal = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        String[] projection = {MediaStore.Images.ImageColumns.DATA};
        // Asks only for the DATA column, which holds the file path of each image, with no
        // selection and no sort order.
        Cursor cursor = context.getContentResolver().query(uriExternal, projection, null, null, null);
        int pathCol = 0;
        if (cursor == null) {
            Log.e("GalleryBackgroundFrag", "no image found on sdcard");
        } else {
            // getColumnIndexOrThrow throws IllegalArgumentException if the column is missing. When
            // the cursor is null, pathCol stays 0 and is never read.
            pathCol = cursor.getColumnIndexOrThrow(MediaStore.Images.ImageColumns.DATA);
        }
        if (cursor != null){
            // One path is collected per row. Closing the cursor inside this null check avoids a
            // NullPointerException when the query returned null.
            while (cursor.moveToNext()) {
                String imagePath = cursor.getString(pathCol);
                picturePaths.add(imagePath);
            }
            cursor.close();
        }
        // set list image
        images = picturePaths;
        // An empty result, including a null cursor, hides the grid and shows errorText.
        if (images.isEmpty()){
            imageList.setVisibility(View.GONE);
            errorText.setVisibility(View.VISIBLE);
        } else {
            imageList.setVisibility(View.VISIBLE);
            errorText.setVisibility(View.GONE);
        }
        // The list is reversed in place after the visibility check, so the adapter shows the rows
        // in the opposite of the order the provider returned them.
        Collections.reverse(images);
        imageList.setHasFixedSize(true);
        // Three columns per row, scrolling vertically, with no reversed layout.
        imageList.setLayoutManager(new GridLayoutManager(getActivity(), 3, RecyclerView.VERTICAL, false));
        adapter = new ImageSelectAdapter(getActivity(), requireContext(), images);
        imageList.setAdapter(adapter);
        // The callback is set after setAdapter; it holds this fragment.
        adapter.callback = new ImageClickCallback(ImageBackgroundFragment.this);
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onResume.
        getActivity().unregisterReceiver(receiver);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Blocks touches on the window while paused; onResume clears the flag.
        getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
    }

    @Override
    public void onResume() {
        super.onResume();
        getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        // Listens for the action made of the package name plus ".CropImageActivity". It is
        // unregistered in onDestroy.
        getActivity().registerReceiver(receiver, new IntentFilter(requireContext().getPackageName() + ".CropImageActivity"));
    }
    //endregion


    public BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The intent's contents are ignored; only the pending name decides. It is cleared
            // after the start, so a later broadcast does nothing until the name is set again.
            if (PrefsHolder.pendingActivity.equals("CropImageActivity")) {
                Intent cropImageIntent = new Intent(getActivity(), CropImageActivity.class);
                cropImageIntent.putExtra("background", selectedImage);
                startActivity(cropImageIntent);
                PrefsHolder.pendingActivity = "";
            }
        }

    };
}
