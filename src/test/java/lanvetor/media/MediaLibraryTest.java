/*
 * Checks MediaLibrary, which holds MediaDescription items keyed by title and lists all titles,
 * music titles (type 0) or video titles (type 1). Libraries are loaded from a JSON file whose
 * members are keyed by title, or built with add, and they are changed with remove and saved with
 * toJsonFile. One test runs main end to end, capturing its console output and reading back the
 * mediaAfter.json file it writes.
 */
package lanvetor.media;

import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Set;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

public class MediaLibraryTest {

	@TempDir
	Path dir;

	/**
	 * Builds one JSON member keyed by the title, with an empty album and fixed author, genre and
	 * filename, so only the type and title vary.
	 */
	private static String item(int type, String title) {
		return "\"" + title + "\": {\"mediaType\": " + type + ", \"title\": \"" + title
				+ "\", \"author\": \"A\", \"album\": \"\", \"genre\": \"G\", \"filename\": \"f\"}";
	}

	/**
	 * Every call overwrites the same lib.json in the per-test temporary directory and returns its
	 * path for the constructor.
	 */
	private String write(String json) throws Exception {
		return Files.writeString(dir.resolve("lib.json"), json).toString();
	}

	@Test
	void mainRunsTheWholeCycleOverMediaJson() {
		// Keeps the real System.out so the finally block restores it even if main throws.
		PrintStream out = System.out;
		ByteArrayOutputStream captured = new ByteArrayOutputStream();
		System.setOut(new PrintStream(captured, true));
		try {
			MediaLibrary.main(new String[0]);
		} finally {
			System.setOut(out);
		}
		String printed = captured.toString();
		assertFalse(printed.contains("Exception"), printed);
		// Takes the text between the "==After Removal==" marker and the next "Adding"; without the
		// marker, index 1 throws and fails the test.
		String afterRemoval = printed.split("==After Removal==")[1].split("Adding")[0];
		assertFalse(afterRemoval.contains("Minions Banana Song"));
		// main is expected to save mediaAfter.json in the working directory, so reloading it shows
		// the removal was persisted.
		List<String> reloaded = List.of(new MediaLibrary("mediaAfter.json").getTitles());
		assertTrue(reloaded.contains("Bonetrousle"));
		assertFalse(reloaded.contains("Minions Banana Song"));
	}

	@Test
	void loadsFromJsonFileAndSplitsByType() throws Exception {
		MediaLibrary lib = new MediaLibrary(write("{" + item(0, "S1") + "," + item(1, "V1") + "," + item(0, "S2") + "}"));
		assertEquals(Set.of("S1", "S2", "V1"), Set.of(lib.getTitles()));
		assertEquals(Set.of("S1", "S2"), Set.of(lib.getMusicTitles()));
		assertArrayEquals(new String[] { "V1" }, lib.getVideoTitles());
		// Changing the type of an item returned by get moves it between the music and video lists,
		// so the lists must follow each item's current type.
		lib.get("S1").setMediaType(1);
		assertEquals(Set.of("S1", "V1"), Set.of(lib.getVideoTitles()));
		lib.get("V1").setMediaType(0);
		assertEquals(Set.of("S2", "V1"), Set.of(lib.getMusicTitles()));
	}

	@Test
	void missingOrEmptyFileGivesEmptyLibrary() throws Exception {
		// A path that does not exist must give an empty library rather than an exception.
		assertEquals(0, new MediaLibrary(dir.resolve("none.json").toString()).getTitles().length);
		assertEquals(0, new MediaLibrary(write("{}")).getTitles().length);
	}

	@Test
	void addAndRemoveKeepCountersInStep() {
		MediaLibrary lib = new MediaLibrary();
		lib.add(new MediaDescription(0, "Song", "A", "Alb", "Pop", "s.mp3"));
		lib.add(new MediaDescription(1, "Film", "B", "", "Drama", "f.mp4"));
		assertArrayEquals(new String[] { "Film" }, lib.getVideoTitles());
		assertTrue(lib.remove("Film"));
		assertEquals(0, lib.getVideoTitles().length);
		assertArrayEquals(new String[] { "Song" }, lib.getMusicTitles());
		// An unknown title makes remove return false and leaves the other items in place.
		assertFalse(lib.remove("Unknown"));
		assertArrayEquals(new String[] { "Song" }, lib.getTitles());
	}

	@Test
	void getFindsByTitle() {
		MediaLibrary lib = new MediaLibrary();
		MediaDescription song = new MediaDescription(0, "Song", "A", "Alb", "Pop", "s.mp3");
		lib.add(song);
		// get must return the very object that was added, not a copy.
		assertSame(song, lib.get("Song"));
		assertNull(lib.get("Unknown"));
	}

	@Test
	void exportedFileLoadsBack() {
		MediaLibrary lib = new MediaLibrary();
		lib.add(new MediaDescription(0, "Song", "Me", "Alb", "Pop", "s.mp3"));
		lib.add(new MediaDescription(0, "Other", "You", "Alb2", "Rock", "o.mp3"));
		lib.add(new MediaDescription(1, "Up", "Pixar", "", "Animation", "up.mp4"));
		MediaDescription switched = new MediaDescription(1, "Clip", "Me", "", "Pop", "c.mp4");
		// Clip began as a video, but after this change the reload expects Up alone among videos,
		// so the saved file must record the new type.
		switched.setMediaType(0);
		lib.add(switched);
		String path = dir.resolve("out.json").toString();
		lib.toJsonFile(path);
		MediaLibrary back = new MediaLibrary(path);
		assertEquals(Set.of(lib.getTitles()), Set.of(back.getTitles()));
		assertEquals("Alb2", back.get("Other").getAlbum());
		assertArrayEquals(new String[] { "Up" }, back.getVideoTitles());
	}
}
