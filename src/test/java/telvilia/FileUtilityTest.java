/*
 * Tests for the file helpers: building and splitting paths, listing a folder, copying, renaming,
 * creating and deleting files and trees, copying from a web address and starting a jar. Each test
 * works in a fresh temporary folder from the JUnit rule. The web test serves a file from a local
 * HTTP server on a free port. The jar test builds a runnable jar around ChattyMain and checks for
 * the marker file it leaves behind.
 */
package telvilia;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.jar.Attributes;
import java.util.jar.JarEntry;
import java.util.jar.JarOutputStream;
import java.util.jar.Manifest;

import com.sun.net.httpserver.HttpServer;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class FileUtilityTest {
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	@Test
	public void pathsAreBuiltAndTakenApart() {
		// The doubled slash and the trailing slash both collapse, so the parts join with exactly
		// one separator.
		String strPath = FileUtility.constructFilePath("/base//dir/", "name.ext");
		assertEquals("/base/dir/name.ext", strPath);
		assertEquals("/base/dir", FileUtility.getFileDirectory(strPath));
		assertEquals("name", FileUtility.getFileName(strPath));
		assertEquals("ext", FileUtility.getFileExtension(strPath));
		assertEquals("name.ext", FileUtility.getFileNameExtension(strPath));
		// The dot in the directory name is not taken as the start of an extension, so this name
		// has none.
		assertEquals("name", FileUtility.getFileName("/base/dir.d/name"));		// no extension
		assertEquals("", FileUtility.getFileExtension("/base/dir.d/name"));
		assertEquals("name", FileUtility.getFileName("name"));
		assertEquals("/base/dir", FileUtility.correctFileSeparator("\\base\\dir"));
		// The three-argument form joins name and extension with a dot, under the lab's folder in
		// the documents path.
		assertEquals(FileUtility.getDocumentsPath() + "/Lab/specs.txt", FileUtility.constructDocFilePath("Lab", "specs", "txt"));
		// Everything up to the documents folder is replaced by three dots.
		assertEquals("...Documents/Lab/specs.txt", FileUtility.abbreviateFilePathName("/Users/someone/Documents/Lab/specs.txt"));
		assertEquals("http://host/dir/file.txt", FileUtility.webPath("http://host/dir", "/file.txt"));
	}

	@Test
	public void listsHoldVisibleFilesOrDirectories() throws Exception {
		File fDir = folder.getRoot();
		// The names that start with a dot or a tilde are expected to be left out of the listings
		// below.
		for (String strName : new String[] {"a.txt", "b.csv", ".hidden.txt", "~lock.txt"}) {
			new File(fDir, strName).createNewFile();
		}
		new File(fDir, "sub").mkdir();
		new File(fDir, ".git").mkdir();

		String[] strFiles = FileUtility.getListOfFiles(fDir.getPath());
		// Sorted because the order of a directory listing is not fixed.
		Arrays.sort(strFiles);
		assertArrayEquals(new String[] {"a.txt", "b.csv"}, strFiles);
		// A trailing separator on the directory is accepted, and the extension filter keeps only
		// the txt file.
		assertArrayEquals(new String[] {"a.txt"}, FileUtility.getListOfFiles(fDir.getPath() + "/", "txt"));
		assertArrayEquals(new String[] {"sub"}, FileUtility.getListOfDirectories(fDir.getPath()));
		// A directory that does not exist gives an empty array rather than null.
		assertEquals(0, FileUtility.getListOfFiles(fDir.getPath() + "/missing").length);
	}

	@Test
	public void copiesKeepContentAndDate() throws Exception {
		File fDir = folder.getRoot();
		byte[] bContent = new byte[10000];		// more than one buffer
		for (int i = 0; i < bContent.length; i++) {
			// The cast wraps every 256 bytes, so the content varies and a shifted or repeated
			// buffer would show up.
			bContent[i] = (byte) i;
		}
		File fInput = new File(fDir, "in.dat");
		Files.write(fInput.toPath(), bContent);
		fInput.setLastModified(1_000_000_000_000L);
		File fOutput = new File(fDir, "out.dat");
		// The existing output is twice as long, so the equality check below also shows that the
		// copy truncates it to 10000 bytes.
		Files.write(fOutput.toPath(), new byte[20000]);		// overwritten

		FileUtility.copyFile(fInput.getPath(), fOutput.getPath());
		assertArrayEquals(bContent, Files.readAllBytes(fOutput.toPath()));
		assertEquals(1_000_000_000_000L, FileUtility.lastModified(fOutput.getPath()));
		// A missing file reports 0 rather than throwing.
		assertEquals(0, FileUtility.lastModified(fDir.getPath() + "/missing"));

		File fTree = new File(fDir, "tree");
		new File(fTree, "inner").mkdirs();
		Files.write(new File(fTree, "inner/leaf.txt").toPath(), "leaf".getBytes());
		File fCopy = new File(fDir, "copy");
		// The destination does not exist yet, so the copy has to create it and the nested inner
		// folder.
		FileUtility.copyDirectoryTree(fTree.getPath(), fCopy.getPath());
		assertEquals("leaf", new String(Files.readAllBytes(new File(fCopy, "inner/leaf.txt").toPath())));

		FileUtility.deleteDirectoryTree(fCopy.getPath());
		assertFalse(fCopy.exists());
		assertTrue(FileUtility.rename(fOutput.getPath(), fDir.getPath() + "/renamed.dat"));
		assertTrue(FileUtility.isFile(fDir.getPath() + "/renamed.dat"));
		assertTrue(FileUtility.createDirectory(fDir.getPath() + "/made/deep"));
		assertTrue(FileUtility.isDirectory(fDir.getPath() + "/made/deep/"));
		Files.write(new File(fDir, "made/deep/x.txt").toPath(), "x".getBytes());
		// The directory still holds a file, so this checks that deleteDirectory removes its
		// contents too.
		assertTrue(FileUtility.deleteDirectory(fDir.getPath() + "/made/deep"));
		assertFalse(FileUtility.isDirectory(fDir.getPath() + "/made/deep"));
	}

	@Test(timeout = 20000)
	public void webCopyTakesAResponseOfUnknownLength() throws Exception {
		// Port 0 lets the system pick a free port, which is read back through getAddress.
		HttpServer server = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
		server.createContext("/file.txt", exchange -> {
			exchange.sendResponseHeaders(200, 0);		// chunked: no content length
			exchange.getResponseBody().write("from the web".getBytes());
			// Closing the exchange sends the end of the chunked body; until then the client cannot
			// know the response is complete.
			exchange.close();
		});
		server.start();
		try {
			File fOutput = new File(folder.getRoot(), "web.txt");
			FileUtility.copyFileFromWeb("http://localhost:" + server.getAddress().getPort() + "/file.txt", fOutput.getPath());
			assertEquals("from the web", new String(Files.readAllBytes(fOutput.toPath())));
		} finally {
			server.stop(0);
		}
	}

	/** Writes much to standard output, then a file beside its jar. */
	public static class ChattyMain {
		public static void main(String[] strArgs) throws Exception {
			// Twenty thousand lines of 30 bytes come to about 600 KB, more than a pipe buffers. A
			// parent that waits without reading this output would wait forever, and the test would
			// hit its timeout.
			for (int i = 0; i < 20000; i++) {
				System.out.println("more output than a pipe holds");
			}
			// The code source is the jar the test builds, so the marker file lands in that jar's
			// folder.
			File fJar = new File(ChattyMain.class.getProtectionDomain().getCodeSource().getLocation().toURI());
			new File(fJar.getParentFile(), "done").createNewFile();
		}
	}

	@Test(timeout = 60000)
	public void runJarWaitsForAJarThatWritesMuchAtAPathWithASpace() throws Exception {
		// The space in the folder name checks that the jar path reaches the child process as a
		// single argument.
		File fDir = folder.newFolder("with space");
		File fJar = new File(fDir, "chatty.jar");
		Manifest manifest = new Manifest();
		manifest.getMainAttributes().put(Attributes.Name.MANIFEST_VERSION, "1.0");
		manifest.getMainAttributes().put(Attributes.Name.MAIN_CLASS, ChattyMain.class.getName());
		// Only this class goes into the jar, and it uses nothing but JDK classes, so the jar runs
		// without the test classpath.
		String strClass = ChattyMain.class.getName().replace('.', '/') + ".class";
		try (JarOutputStream jar = new JarOutputStream(Files.newOutputStream(fJar.toPath()), manifest)) {
			jar.putNextEntry(new JarEntry(strClass));
			jar.write(ChattyMain.class.getClassLoader().getResourceAsStream(strClass).readAllBytes());
		}
		// The second argument is true, and the assertion right after relies on the child having
		// finished before runJar returns.
		FileUtility.runJar(fJar.getPath(), true);
		assertTrue(new File(fDir, "done").exists());
	}
}
