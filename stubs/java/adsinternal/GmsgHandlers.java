// Stand-in for Google Mobile Ads' internal ad web view handlers for "/log" and "/result".
package adsinternal;

public class GmsgHandlers {
    public static final Object LOG = new Object();
    public static final Object RESULT = new Object();
}
