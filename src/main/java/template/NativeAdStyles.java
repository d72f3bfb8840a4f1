package template;

/**
 * Style of a native-ad template; a new instance is the default style.
 */
public class NativeAdStyles {
}
