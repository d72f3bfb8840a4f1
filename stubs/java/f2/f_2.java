// Stand-in for Fast Android Networking's request priority (not served).
package f2;

public enum f_2 {
    MEDIUM,
    IMMEDIATE
}
