// Stand-in for the platform's class: keeps the bytes in a local folder (no expiry).
package kd.bos.cache;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.UUID;

public class TempFileCache {
	public String saveAsFullUrl(String name, InputStream in, int timeoutSeconds) {
		try {
			Path file = Files.createDirectories(Paths.get(System.getProperty("java.io.tmpdir"), "kd-tempfilecache",
					UUID.randomUUID().toString())).resolve(name);
			Files.copy(in, file);
			return file.toUri().toString();
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}
}
