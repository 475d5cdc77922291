/*
 * Takes a snapshot of a File's name, path, last-modified time, formatted size and numeric type
 * when it is constructed, so later getter calls return those values without reading the file
 * system again.
 */
package filebrowser;

import java.io.File;

public final class FileInfo {
   private String modified;
   private String name;
   private String path;
   private String size;
   private int type;

   public FileInfo(File file) {
      this.name = file.getName();
      this.path = file.getPath();
      // Stored as the decimal string of milliseconds since the epoch. File.lastModified yields 0
      // when the file does not exist or an I/O error occurs.
      this.modified = "" + file.lastModified();
      this.size = FileUtils.getFormattedSize(file);
      this.type = FileUtils.getFileType(file);
   }

   public final String getModified() {
      return this.modified;
   }

   public final String getName() {
      return this.name;
   }

   public final String getPath() {
      return this.path;
   }

   public final String getSize() {
      return this.size;
   }

   public final int getType() {
      return this.type;
   }
}
