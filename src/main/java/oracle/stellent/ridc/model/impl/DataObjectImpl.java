package oracle.stellent.ridc.model.impl;

import java.util.HashMap;

import oracle.stellent.ridc.model.DataObject;

/**
 * DataObject held in a HashMap, as used for a binder's local data.
 */
public class
DataObjectImpl extends HashMap<String,String> implements DataObject
{
    private static final long serialVersionUID = 1L;

    /** Constructor. */
    public DataObjectImpl() {
    }
}
