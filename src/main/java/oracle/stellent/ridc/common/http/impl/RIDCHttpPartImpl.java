/*
 * Holds one named part of an HTTP request body, whose content is either a TransferFile or a
 * String, and an optional character encoding.
 */
package oracle.stellent.ridc.common.http.impl;

import oracle.stellent.ridc.common.http.RIDCHttpPart;
import oracle.stellent.ridc.common.util.StringTools;
import oracle.stellent.ridc.model.TransferFile;

public class RIDCHttpPartImpl<T> implements RIDCHttpPart<T> {
	
	private String name;
	private T content;
	private String encoding;
	
	public RIDCHttpPartImpl(String name, T content) {
		this.name = name;
		this.content = content;
	}
	
	public RIDCHttpPartImpl(String name, T content, String encoding) {
		this(name, content);
		this.encoding = encoding;
	}

	public T getContent() {
		return content;
	}

	/**
	 * Chooses the type from the content's runtime class. Any other content, including null, yields
	 * null.
	 */
	public PartType getType() {
		if(content instanceof TransferFile) {
			return PartType.TRANSFERFILE;
		} else if(content instanceof String) {
			return PartType.STRING;
		}
		
		return null;
	}
	
	public String getName() {
		return name;
	}
	
	protected void setName(String name) {
		this.name = name;
	}
	
	/**
	 * A null or empty encoding is replaced by UTF-8 and stored, so later calls return UTF-8 as
	 * well.
	 */
	public String getEncoding() {
		if(StringTools.isEmpty(encoding)) {
			encoding = "UTF-8";
		}
		return encoding;
	}
	
	protected void setEncoding(String encoding) {
		this.encoding = encoding;
	}
	

}
