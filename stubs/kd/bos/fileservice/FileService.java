// Stand-in for the platform's class: stores the bytes under their path in a local folder.
package kd.bos.fileservice;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;

public class FileService {
	public String upload(FileItem item) {
		try {
			Path path = Paths.get(System.getProperty("java.io.tmpdir"), "kd-fileservice", item.getPath());
			Files.createDirectories(path.getParent());
			Files.copy(item.getInputStream(), path, StandardCopyOption.REPLACE_EXISTING);
			return path.toUri().toString();
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}
}
