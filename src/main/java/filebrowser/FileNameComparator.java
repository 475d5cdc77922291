/*
 * Orders File objects so that directories come before plain files, and otherwise by
 * case-insensitive name, for sorting raw-typed listings.
 */
package filebrowser;

import java.io.File;
import java.util.Comparator;

public final class FileNameComparator implements Comparator {
   @Override
   public final int compare(Object first, Object second) {
      File firstFile = (File)first;
      File secondFile = (File)second;
      int result;
      if(firstFile.isDirectory() && secondFile.isFile()) {
         result = -1;
      } else if(secondFile.isDirectory() && firstFile.isFile()) {
         result = 1;
      } else {
         // Reached for two directories, two plain files, or any entry that is neither, such as a
         // missing path; these sort only by name.
         result = firstFile.getName().compareToIgnoreCase(secondFile.getName());
      }

      return result;
   }
}
