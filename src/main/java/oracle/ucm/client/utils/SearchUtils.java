/*
 * Turns command-line options into clauses of a search query, appending each clause to a
 * caller-supplied StringBuilder. Each method takes one or more alias keys for a field, uses
 * keys[0] as the field name in the query, and builds one lookup key set per operator by appending
 * a suffix to every alias. Each set is passed to ProgramOptionsProcessor.get, and each value that
 * survives the ClientUtils check becomes a clause joined to the builder's existing text with "
 * <AND> ", so calls for several fields can share one builder.
 */
package oracle.ucm.client.utils;

public class SearchUtils {

	/**
	 * No suffix means equals, "<" means <=, ">" means >=, "!" means not equal; keys must hold at
	 * least one element or keys[0] throws. Example: keys ("dRevRank","rank") with option "rank>"
	 * set to 3 on an empty builder gives "dRevRank >= `3`".
	 */
	public static void processDateNumberQueryParam(ProgramOptionsProcessor op, StringBuilder queryBuilder, String...keys){
        String primary = keys[0];
        String[] equals = new String[keys.length];
        for(int i=0; i<keys.length; i++){
        	equals[i] = keys[i];
        }
        String[] lessthanequals = new String[keys.length];
        for(int i=0; i<keys.length; i++){
        	lessthanequals[i] = keys[i] + "<";
        }
        String[] greaterthanequals = new String[keys.length];
        for(int i=0; i<keys.length; i++){
        	greaterthanequals[i] = keys[i] + ">";
        }
        String[] notequals = new String[keys.length];
        for(int i=0; i<keys.length; i++){
        	notequals[i] = keys[i] + "!";
        }

        // A clause is appended only when the helper returns non-null for the looked-up value.
        String equal = ClientUtils.getStringIfPostTrimNonEmpty(op.get(equals));
        if(equal != null){
            // The separator is added only when the builder already has text, so the first clause
            // has no leading <AND>.
            if (queryBuilder.length() > 0) {
                queryBuilder.append(" <AND> ");
            }
            queryBuilder.append(primary).append(" = `").append(equal).append("`");
        }
        String lte = ClientUtils.getStringIfPostTrimNonEmpty(op.get(lessthanequals));
        if(lte != null){
            if (queryBuilder.length() > 0) {
                queryBuilder.append(" <AND> ");
            }
            queryBuilder.append(primary).append(" <= `").append(lte).append("`");
        }
        String gte = ClientUtils.getStringIfPostTrimNonEmpty(op.get(greaterthanequals));
        if(gte != null){
            if (queryBuilder.length() > 0) {
                queryBuilder.append(" <AND> ");
            }
            queryBuilder.append(primary).append(" >= `").append(gte).append("`");
        }
        String ne = ClientUtils.getStringIfPostTrimNonEmpty(op.get(notequals));
        if(ne != null){
            if (queryBuilder.length() > 0) {
                queryBuilder.append(" <AND> ");
            }
            // Inequality is expressed by wrapping an equality clause in <NOT>, with parentheses
            // keeping the negation scoped to this clause.
            queryBuilder.append("(<NOT> (").append(primary).append(" = `").append(ne).append("`))");
        }
    }

    /**
     * Shorthand that forwards trimValue true and emptyValid false to the full overload.
     */
    public static void processStringQueryParam(ProgramOptionsProcessor op, StringBuilder queryBuilder, String...keys){
    	boolean trimValue = true;
    	boolean emptyValid = false;
    	processStringQueryParam(op, queryBuilder, trimValue, emptyValid, keys);
    }

	/**
	 * Suffixes map as: none to <matches>, "!" to negated <matches>, "%" to <substring>, "!%" to
	 * negated <substring>, "^" to <starts>, "$" to <ends>; clauses are appended in that fixed
	 * order.
	 */
	public static void processStringQueryParam(ProgramOptionsProcessor op, StringBuilder queryBuilder
			, boolean trimValue, boolean emptyValid, String...keys){
        String primary = keys[0];
        String[] matches = new String[keys.length];
        for(int i=0; i<keys.length; i++){
        	matches[i] = keys[i];
        }
        String[] notmatches = new String[keys.length];
        for(int i=0; i<keys.length; i++){
        	notmatches[i] = keys[i] + "!";
        }
        String[] substrings = new String[keys.length];
        for(int i=0; i<keys.length; i++){
        	substrings[i] = keys[i] + "%";
        }
        String[] notsubstrings = new String[keys.length];
        for(int i=0; i<keys.length; i++){
        	notsubstrings[i] = keys[i] + "!%";
        }
        String[] starts = new String[keys.length];
        for(int i=0; i<keys.length; i++){
        	starts[i] = keys[i] + "^";
        }
        String[] ends = new String[keys.length];
        for(int i=0; i<keys.length; i++){
        	ends[i] = keys[i] + "$";
        }

		
		
        // trimValue and emptyValid are passed to getStringProcessed, which decides from them
        // whether a looked-up value yields a clause.
        String match = ClientUtils.getStringProcessed(op.get(matches), trimValue, emptyValid);
        if(match != null){
            if (queryBuilder.length() > 0) {
                queryBuilder.append(" <AND> ");
            }
            queryBuilder.append(primary).append(" <matches> `").append(match).append("`");
        }
        String notmatch = ClientUtils.getStringProcessed(op.get(notmatches), trimValue, emptyValid);
        if(notmatch != null){
            if (queryBuilder.length() > 0) {
                queryBuilder.append(" <AND> ");
            }
            // Negated operators reuse the positive clause inside "(<NOT> (...))", as in the date
            // and number variant.
            queryBuilder.append("(<NOT> (").append(primary).append(" <matches> `").append(notmatch).append("`))");
        }
        String substring = ClientUtils.getStringProcessed(op.get(substrings), trimValue, emptyValid);
        if(substring != null){
            if (queryBuilder.length() > 0) {
                queryBuilder.append(" <AND> ");
            }
            queryBuilder.append(primary).append(" <substring> `").append(substring).append("`");
        }
        String notsubstring = ClientUtils.getStringProcessed(op.get(notsubstrings), trimValue, emptyValid);
        if(notsubstring != null){
            if (queryBuilder.length() > 0) {
                queryBuilder.append(" <AND> ");
            }
            queryBuilder.append("(<NOT> (").append(primary).append(" <substring> `").append(notsubstring).append("`))");
        }
        String start = ClientUtils.getStringProcessed(op.get(starts), trimValue, emptyValid);
        if(start != null){
            if (queryBuilder.length() > 0) {
                queryBuilder.append(" <AND> ");
            }
            queryBuilder.append(primary).append(" <starts> `").append(start).append("`");
        }
        String end = ClientUtils.getStringProcessed(op.get(ends), trimValue, emptyValid);
        if(end != null){
            if (queryBuilder.length() > 0) {
                queryBuilder.append(" <AND> ");
            }
            queryBuilder.append(primary).append(" <ends> `").append(end).append("`");
        }
    }


	
	/**
	 * Returns a constant string and ignores its argument.
	 */
	public static Object idcVersionInfo(Object obj) {
        return "releaseInfo=7.3.4.184,svnRevision=120654,classSignature=%%idcsig:********************************************************************************************************************************:idcsig%%,releaseRevision=$Rev: 107481 $";
    }
}
