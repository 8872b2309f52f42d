/*
 * Checks how MediaDescription renders itself as text and JSON and how its setters guard its
 * fields. Type 0 (song) prints an Album line and type 1 (movie) does not. Type 2 is refused, and
 * an album can be set only on a song.
 */
package lanvetor.media;

import static org.junit.jupiter.api.Assertions.*;

import org.json.JSONObject;
import org.junit.jupiter.api.Test;

public class MediaDescriptionTest {

	@Test
	void toStringDescribesSongAndVideo() {
		// The expected text has no space after "File Name:", so the format must match exactly.
		assertEquals("Song Title: S\nAuthor: A\nAlbum: Alb\nGenre: G\nFile Name:s.mp3",
				new MediaDescription(0, "S", "A", "Alb", "G", "s.mp3").toString());
		assertEquals("Movie Title: V\nAuthor: A\nGenre: G\nFile Name:v.mp4",
				new MediaDescription(1, "V", "A", "", "G", "v.mp4").toString());
	}

	@Test
	void jsonFormKeepsSixValues() {
		JSONObject in = new JSONObject("{\"mediaType\": 0, \"title\": \"T\", \"author\": \"A\", "
				+ "\"album\": \"Alb\", \"genre\": \"G\", \"filename\": \"f.mp3\"}");
		// similar compares keys and values regardless of key order, so reading JSON in and writing
		// it back must keep all six entries unchanged.
		assertTrue(in.similar(new MediaDescription(in).toJson()));
	}

	@Test
	void settersFollowTypeRules() {
		MediaDescription d = new MediaDescription(1, "V", "A", "", "G", "v.mp4");
		// The video keeps type 1 here, so its setAlbum call is still ignored until the type
		// becomes 0.
		d.setMediaType(2);
		assertEquals(1, d.getMediaType());
		d.setAlbum("Alb");
		assertEquals("", d.getAlbum());
		d.setMediaType(0);
		d.setAlbum("Alb");
		assertEquals("Alb", d.getAlbum());
	}
}
