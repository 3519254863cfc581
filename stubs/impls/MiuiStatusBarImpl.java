// Stand-in for the notch-fit library's MIUI (API 26-27) implementation; the ROM's own cutout switch is not available here, so it behaves as the default.
package impls;

public class MiuiStatusBarImpl extends DefaultStatusBarImpl {
}
