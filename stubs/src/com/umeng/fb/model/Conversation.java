// Stands in for Umeng's feedback SDK conversation (com.umeng.fb.model): only its id is used.
package com.umeng.fb.model;

public class Conversation {

	private final String id;

	public Conversation(String id) {
		this.id = id;
	}

	public String getId() {
		return id;
	}
}
