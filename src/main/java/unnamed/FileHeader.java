/*
 * Reads and writes a fixed 24-byte binary header: two int version numbers, then two long
 * timestamps, in big-endian order through Data streams. read and write use the same field order,
 * so a header that is written and read back compares equal.
 */
package unnamed;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Objects;

public final class FileHeader {
   public final int versionMajor;
   public final int versionMinor;
   public final long createdAt;
   public final long modifiedAt;

   public FileHeader(int versionMajor, int versionMinor, long createdAt, long modifiedAt) {
      this.versionMajor = versionMajor;
      this.versionMinor = versionMinor;
      this.createdAt = createdAt;
      this.modifiedAt = modifiedAt;
   }

   public static FileHeader read(File file) throws IOException {
      try (DataInputStream dis = new DataInputStream(new FileInputStream(file))) {
         // The arguments are evaluated left to right, which matches the write order. A file
         // shorter than 24 bytes throws EOFException.
         return new FileHeader(dis.readInt(), dis.readInt(), dis.readLong(), dis.readLong());
      }
   }

   public final void write(File file) throws IOException {
      // The delete result is ignored, because FileOutputStream creates or truncates the file
      // either way.
      file.delete();
      try (DataOutputStream dos = new DataOutputStream(new FileOutputStream(file))) {
         dos.writeInt(this.versionMajor);
         dos.writeInt(this.versionMinor);
         dos.writeLong(this.createdAt);
         dos.writeLong(this.modifiedAt);
      }
   }

   @Override
   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (other != null && other instanceof FileHeader) {
         FileHeader header = (FileHeader)other;
         return this.versionMinor == header.versionMinor && this.createdAt == header.createdAt && this.versionMajor == header.versionMajor && this.modifiedAt == header.modifiedAt;
      } else {
         return false;
      }
   }

   @Override
   public final int hashCode() {
      // Hashes the same four fields that equals compares, so equal headers give equal hashes.
      return Objects.hash(this.versionMinor, this.createdAt, this.versionMajor, this.modifiedAt);
   }
}
