/*
 * Holds the image, video and audio extension lists, plus helpers that turn a File into a display
 * size string or a FileType code. getFileType compares the exact text after the last dot against
 * these arrays. getMediaExtensions joins the arrays into one, audio first, for use with suffix
 * filters.
 */
package filebrowser;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

public final class FileUtils {
   public static String[] imageExtensions = new String[]{".jpg", ".jpeg", ".png"};
   public static String[] videoExtensions = new String[]{".flv", ".mov", ".mpg", ".mpeg", ".avi", ".mkv", ".mp4"};
   public static String[] audioExtensions = new String[]{".mp3"};

   public static String[] getMediaExtensions() {
      ArrayList<String> extensions = new ArrayList<String>(Arrays.asList(audioExtensions));
      extensions.addAll(Arrays.asList(imageExtensions));
      extensions.addAll(Arrays.asList(videoExtensions));
      // Returns a new array on each call, so callers may change it without touching the three
      // static lists.
      return extensions.toArray(new String[0]);
   }

   public static String getFormattedSize(File file) {
      return formatSize(file.length());
   }

   public static String formatSize(long bytes) {
      String formatted;
      if(bytes >= 1073741824L) {
         // Each branch divides by its unit and keeps two decimals through Math.round(x * 100) /
         // 100. For example, 1536 bytes gives "1.5 KB" and 1572864 bytes gives "1.5 MB".
         formatted = Math.round(bytes / 1.073741824E9D * 100.0D) / 100.0D + " GB";
      } else if(bytes >= 1048576L) {
         formatted = Math.round(bytes / 1048576.0D * 100.0D) / 100.0D + " MB";
      } else if(bytes >= 1024L) {
         formatted = Math.round(bytes / 1024.0D * 100.0D) / 100.0D + " KB";
      } else {
         formatted = bytes + " bytes";
      }

      return formatted;
   }

   public static int getFileType(File file) {
      int type;
      if(file.isDirectory()) {
         type = FileType.DIRECTORY;
      } else {
         String name = file.getName();
         String[] parts = name.split("\\.");
         // split drops trailing empty strings, so a name made only of dots, such as "..", yields
         // no parts. By contrast, "a." yields ["a"].
         if(parts.length == 0) {
            type = FileType.OTHER;
         } else {
            // Matching is case-sensitive and uses only the last part. "clip.MP4" therefore becomes
            // OTHER, while a name with no dot such as "mp4" becomes ".mp4" and counts as VIDEO.
            String extension = "." + parts[parts.length - 1];
            if(Arrays.asList(videoExtensions).contains(extension)) {
               type = FileType.VIDEO;
            } else if(Arrays.asList(imageExtensions).contains(extension)) {
               type = FileType.IMAGE;
            } else if(Arrays.asList(audioExtensions).contains(extension)) {
               type = FileType.AUDIO;
            } else {
               type = FileType.OTHER;
            }
         }
      }

      return type;
   }
}
