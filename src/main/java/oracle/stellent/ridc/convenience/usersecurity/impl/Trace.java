package oracle.stellent.ridc.convenience.usersecurity.impl;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Stack;
import java.util.zip.CRC32;

import oracle.stellent.ridc.common.util.StringTools;
import oracle.stellent.ridc.convenience.usersecurity.ITrace;
import oracle.stellent.ridc.convenience.usersecurity.IUserSecurityCache;
import oracle.stellent.ridc.model.DataObject;

/**
 * Collects trace lines for a security check. Nested sections are indented
 * by their depth on a stack, so the trace can follow recursive checks.
 */
public class Trace implements ITrace {

	/**
	 * the list of trace lines
	 */
	protected List<String> m_trace = null;

	/**
	 * a stack to track the pushes and pops of the trace for recursion
	 */
	protected Stack<StackObject> m_stack = null;

	/**
	 * padding used to indent nested sections
	 */
	protected final String m_spaces = "                                                                               ";

	public Trace() {
		m_trace = new ArrayList<String>();
		m_stack = new Stack<StackObject>();
	}

	@Override
	public void addTrace(Kind kind, String message) {
		if (message != null) {
			/*
			 * indent by the current section depth
			 */
			int levels = m_stack.size();
			m_trace.add(String.format("%s |%s -%s", kind.getValue(), m_spaces.substring(0, levels), message));
		}
	}

	@Override
	public void addTraceStartSection(Kind kind,String message) {

		int levels = 0;
		String result = "";
		m_stack.push(new StackObject(kind, message));
		levels = m_stack.size();
		result = String.format("%s>%s", m_spaces.substring(0, levels), message);
		m_trace.add(String.format("%s |%s", kind.getValue(), result));
	}

	@Override
	public void addTraceEndSection(int access) {

		String result = "Trace Stack Corrupted";
		ITrace.Kind kind = ITrace.Kind.none;
		String accessString = getAccessString(access);

		/*
		 * indent by the depth of the section being closed
		 */
		int levels = m_stack.size();
		if (levels > 0) {
			StackObject stack = m_stack.pop();
			kind = stack.getKind();
			result = stack.getMessage();
		}
		m_trace.add(String.format("%s |%s<%s", accessString, m_spaces.substring(0, levels), result));
	}

	public void addTraceEndSection(boolean isAdmin, IUserSecurityCache.AdminType type) {

		String result = "Trace Stack Corrupted";
		ITrace.Kind kind = ITrace.Kind.none;
		String adminFlags = getAdminString(isAdmin, type);

		/*
		 * indent by the depth of the section being closed
		 */
		int levels = m_stack.size();
		if (levels > 0) {
			StackObject stack = m_stack.pop();
			kind = stack.getKind();
			result = stack.getMessage();
		}
		m_trace.add(String.format("%s |%s<%s", adminFlags, m_spaces.substring(0, levels), result));
	}
	
	@Override
	public void addTraceEndSection() {
		addTraceEndSection(null);
	}

	
	@Override
	public void addTraceEndSection(String message) {

		int levels = 0;
		String result = "";
		String stackmsg = "Trace Stack Corrupted";
		ITrace.Kind kind = ITrace.Kind.none;
		if (message == null) {
			levels = m_stack.size();
			if (levels > 0) {
				StackObject stack = m_stack.pop();
				kind = stack.getKind();
				stackmsg = stack.getMessage();
			}
		} else {
			levels = m_stack.size();
			if (levels > 0) {
				m_stack.pop();
			}
			stackmsg = message;
		}

		result = String.format("%s<%s", m_spaces.substring(0, levels), stackmsg);
		m_trace.add(String.format("%s |%s", kind.getValue(), result));
	}

	@Override
	public void clear() {
		m_trace.clear();
		m_stack.clear();
	}

	@Override
	public String formatTrace() {
		String result = "";
		if (m_trace != null) {
			int maxlen = 0;
			for (String line : m_trace) {
				maxlen = Math.max(maxlen, line.length());
			}

			char arr[] = new char[maxlen];
			Arrays.fill(arr, '*');
			String stars = new String(arr);
			Arrays.fill(arr, ' ');
			String blanks = new String(arr);

			result = String.format("\n**%s**\n", stars);
			for (String line : m_trace) {
				maxlen = Math.max(maxlen, line.length());
				result += String.format("* %s%s *\n", line, blanks.substring(line.length()));
			}
			result += String.format("**%s**\n\n", stars);

			clear();
		}
		return result;
	}

	/**
	 * return the collection path, or the title and docName, or a checksum of
	 * all fields
	 * 
	 * @param info
	 *            the doc info object
	 * @return The doc trace info or a generated imitation
	 */
	public static String getDocTraceId(DataObject info) {
		String result = null;
		if (info != null) {
			// prefer the path - if that doesn't work then try to mock it up
			result = info.get("dCollectionPath");
			if ((result == null) || (StringTools.isEmpty(result.trim()))) {
				result = ((info.get("dDocTitle") == null) && (info.get("dDocName") == null)) ? null
						: String.format("%s [%s]", info.get("dDocTitle"), info.get("dDocName"));
			}
			/*
			 * here we found no doc metadata for this, so we check to make sure
			 * we have a trace item at the end!
			 */
			if (result == null) {
				String all = "";
				for (Map.Entry<String, String> entry : info.entrySet()) {
					all += String.format("%s=%s ", entry.getKey(), entry.getValue());
				}
				CRC32 checksum = new CRC32();
				checksum.update(all.getBytes());
				result = String.format("MOCKSUM %s", checksum.getValue());
			}
		}
		return result;
	}

	/**
	 * Get a readable interpretation of the integer access values.
	 * 
	 * @param accessLevel
	 *            the numeric value
	 * @return alabeled value
	 */
	public static String getAccessString(int accessLevel) {
		switch (accessLevel) {
		case 1:
			return "R--";
		case 3:
			return "RW-";
		case 7:
			return "RWD";
		case 15:
			return "RWDA";
		case 0:
			return "---";
		default:
			return "?";
		}
	}
	
	public static String getAdminString(boolean isAdmin, IUserSecurityCache.AdminType type) {
		switch(type) {
		case ACL:
			return isAdmin?"..L":"...";
		case ACCOUNT:
			return isAdmin?".A.":"...";
		case GROUP:
			return isAdmin?"G..":"...";
		default:
			return "?";
		}
		
	}

	public static String getAccessString(String accessLevel) {
		String result = "";
		if (accessLevel != null) {
			try {
				result = getAccessString(Integer.parseInt(accessLevel));
			} catch (NumberFormatException nfe) {
				result = String.format("Error parsing '%s'", accessLevel);
			}
		}
		return result;
	}

	
	
	class StackObject {

		private Kind m_kind;
		
		private String m_message;

		StackObject(Kind kind, String message) {
			m_kind = kind;
			m_message = message;
		}

		Kind getKind() {
			return m_kind;
		}
		
		String getMessage() {
			return m_message;
		}
	}
}
