package filebrowser;

/**
 * Kinds of entries in the USB file browser, as returned by FileUtils.getFileType. PARENT_DIR marks
 * the entry that leads one level up.
 */
public final class FileType {
   public static final int DIRECTORY = 1;
   public static final int VIDEO = 2;
   public static final int IMAGE = 3;
   public static final int OTHER = 4;
   public static final int AUDIO = 5;
   public static final int PARENT_DIR = 6;

   private FileType() {
   }

   public static int[] all() {
      return new int[]{DIRECTORY, VIDEO, IMAGE, OTHER, AUDIO, PARENT_DIR};
   }
}
