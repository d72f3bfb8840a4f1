// Stand-in for Google Mobile Ads' internal request data held by an AdRequest (nothing is sent).
package a6;

public class a11 {
}
