/*
 * A filename filter that keeps every directory except one named LOST.DIR. It keeps a plain file
 * only when its lower-cased name ends with one of the given suffixes.
 */
package filebrowser;

import java.io.File;
import java.io.FilenameFilter;

public final class MediaFileFilter implements FilenameFilter {
   String[] extensions;

   public MediaFileFilter(String[] extensions) {
      this.extensions = extensions;
   }

   @Override
   public final boolean accept(File dir, String name) {
      // Joins the directory path and the name with '/' so the file system can be asked whether the
      // entry is a directory. An entry that does not exist counts as a non-directory and goes on
      // to the suffix test.
      File file = new File(dir.getAbsolutePath().concat("/" + name));
      boolean isDirectory = file.isDirectory();
      boolean accepted = true;
      if(isDirectory) {
         if(file.getName().equals("LOST.DIR")) {
            accepted = false;
         }
      } else {
         String[] allowed = this.extensions;
         int count = allowed.length;
         int index = 0;

         while(true) {
            // Reset on each pass, so the flag ends false only after every suffix has been tried
            // without a match.
            accepted = false;
            if(index >= count) {
               break;
            }

            if(!name.toLowerCase().endsWith(allowed[index])) {
               ++index;
            } else {
               accepted = true;
               break;
            }
         }
      }

      return accepted;
   }
}
