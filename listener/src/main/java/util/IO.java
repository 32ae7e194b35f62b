package util;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

/**
 * File helpers.
 */
public class IO {
	/**
	 * Writes a class template with the class name put in.
	 * @param resource The template: Stage.txt, Actor.txt, Prop.txt, Performance.txt or Other.txt.
	 * @param destPath The file to write.
	 * @param className The class name that replaces $CLASSNAME.
	 * @throws Exception When reading or writing fails.
	 */
	public static void copyResTextFile(String resource, String destPath, String className) throws Exception {
		try (InputStream in = IO.class.getResourceAsStream(resource)) {
			String text = new String(in.readAllBytes(), StandardCharsets.UTF_8);
			Files.write(Paths.get(destPath), text.replace("$CLASSNAME", className).getBytes(StandardCharsets.UTF_8));
		}
	}
}
