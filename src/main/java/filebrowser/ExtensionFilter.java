/*
 * Accepts a file name when its lower-cased form ends with any of the given suffix strings. The
 * directory argument is ignored, and an empty suffix array rejects every name.
 */
package filebrowser;

import java.io.File;
import java.io.FilenameFilter;

public final class ExtensionFilter implements FilenameFilter {
   String[] extensions;

   public ExtensionFilter(String[] extensions) {
      this.extensions = extensions;
   }

   @Override
   public final boolean accept(File dir, String name) {
      boolean accepted = false;
      String[] allowed = this.extensions;
      int count = allowed.length;

      for(int index = 0; index < count; ++index) {
         // Only the name is lower-cased, so a suffix containing capitals never matches:
         // "photo.JPG" matches ".jpg" but not ".JPG".
         if(name.toLowerCase().endsWith(allowed[index])) {
            accepted = true;
            break;
         }
      }

      return accepted;
   }
}
