// Stand-in for ValueEventListener (Firebase SDK, not served); the snapshot is androidx.appcompat.widget.y_2.
package remotedb;

import androidx.appcompat.widget.y_2;

public interface ValueListener {
    void onCancelled(DatabaseError error);

    void onDataChange(y_2 snapshot);
}
