package lanvetor.media;

import java.io.Serializable;

import org.json.JSONObject;

/**
 * An object representing a description of a Media element. Either of type Music
 * or Video.
 * 
 *
 */

public class MediaDescription implements Serializable {

	/**
	 * if mediaType is zero, it is type music, 1 for video, and all other values
	 * are invalid.
	 */
	private int mediaType;
	private String title;
	private String author;
	private String album;
	private String genre;
	private String filename;

	/**
	 * Every text field starts as the literal four-letter word "null", not a null reference, so
	 * getters and toString never yield null on a default object.
	 */
	public MediaDescription() {
		this.mediaType = 0;
		this.title = "null";
		this.author = "null";
		this.album = "null";
		this.genre = "null";
		this.filename = "null";
	}

	public MediaDescription(int mediaType, String title, String author, String album, String genre, String filename) {
		// Fields are assigned before the type check below, so any mediaType value is stored here,
		// including ones the setter would reject.
		this.mediaType = mediaType;
		this.title = title;
		this.author = author;
		this.genre = genre;
		this.filename = filename;
		/*
		 * currently only music has an album variable
		 */
		if (mediaType == 0) {
			this.album = album;
		} else {
			// For any type other than 0, album starts empty, so a later switch to music still exports it.
			this.album = "";
		}
	}

	/**
	 * constructs a new MediaDescription from a JSON object
	 * 
	 * @param obj
	 *            JSON object representing the media
	 */
	public MediaDescription(JSONObject obj) {
		// getInt and getString throw JSONException if a key is missing or has the wrong type, so
		// all six keys must be present, including album for videos.
		this.mediaType = obj.getInt("mediaType");
		this.title = obj.getString("title");
		this.author = obj.getString("author");
		this.album = obj.getString("album");
		this.genre = obj.getString("genre");
		this.filename = obj.getString("filename");
	}

	/**
	 * Converts a MediaDescription to a JSON format
	 * 
	 * @return returns a JSONObject representing this object
	 */
	public JSONObject toJson() {
		JSONObject obj = new JSONObject();
		obj.put("mediaType", this.mediaType);
		obj.put("title", this.title);
		obj.put("author", this.author);
		obj.put("album", this.getAlbum());
		obj.put("genre", this.genre);
		obj.put("filename", this.filename);
		return obj;
	}

	/**
	 * generates a formatted string representing this object
	 */
	@Override
	public String toString() {
		// Any type other than 0 is formatted as a movie, without an album line.
		if (this.mediaType == 0) {
			return "Song Title: " + this.title + "\n" + "Author: " + this.author + "\n" + "Album: " + this.album
					+ "\n" + "Genre: " + this.genre + "\n" + "File Name:" + this.filename;
		}

		else {
			return "Movie Title: " + this.title + "\n" + "Author: " + this.author + "\n" + "Genre: " + this.genre + "\n"
					+ "File Name:" + this.filename;
		}
	}

	// Getter and setter methods
	public int getMediaType() {
		return this.mediaType;
	}

	public void setMediaType(int type) {
		// Values other than 0 or 1 are silently ignored.
		if (type == 1 || type == 0) {
			this.mediaType = type;
		}
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getAuthor() {
		return author;
	}

	public void setAuthor(String author) {
		this.author = author;
	}

	public String getGenre() {
		return genre;
	}

	public void setGenre(String genre) {
		this.genre = genre;
	}

	public String getFilename() {
		return filename;
	}

	public void setFilename(String filename) {
		this.filename = filename;
	}

	public String getAlbum() {
		// Non-music items always report an empty album, whatever is stored.
		return (this.mediaType == 0) ? this.album : "";
	}

	public void setAlbum(String album) {
		// Ignored unless the item is already music, so set the type before the album.
		if (this.mediaType == 0) {
			this.album = album;
		}
	}
}
