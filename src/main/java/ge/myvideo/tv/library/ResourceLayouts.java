/*
 * Gives two layout ids public constant names matching their R.layout entries.
 */
package ge.myvideo.tv.library;

/**
 * Resource ids of layouts.
 */
public final class ResourceLayouts {
    public static final int alert = R.layout.alert;
    public static final int drawer_header = R.layout.drawer_header;
}
