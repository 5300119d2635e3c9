/*
 * A JNDI object factory that turns a Reference naming IdcConnection into an IdcConnection through
 * IdcConnection.create, passing the bound name through as the connection name.
 */
package oracle.stellent.ridc.convenience.adf.mbeans;

import java.util.Hashtable;

import javax.naming.Context;
import javax.naming.Name;
import javax.naming.Reference;
import javax.naming.spi.ObjectFactory;

public class IdcConnectionFactory implements ObjectFactory {

    public Object getObjectInstance(Object obj, Name name, Context nameCtx, Hashtable<?, ?> environment)
        throws Exception {
        Object retObj = null;
        // Any other object, or a Reference for a different class, yields null.
        if (obj instanceof Reference) {
            Reference ref = (Reference) obj;
            String className = ref.getClassName();
            if (className.equals(IdcConnection.class.getName())) {
                retObj = IdcConnection.create(ref, name, nameCtx, environment);
            }
        }
        return retObj;
    }
}
