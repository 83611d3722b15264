// Stand-in for the theme engine's override (not served by any registry): an activity without a
// theme key gives its own style.
package unnamed;

public interface g {
    int m();
}
