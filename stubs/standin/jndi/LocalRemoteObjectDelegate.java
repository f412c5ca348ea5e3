// Stand-in for the CORBA ORB's PortableRemoteObject delegate: narrow() of an in-process home is a checked
// cast; nothing is exported.
package standin.jndi;

import java.rmi.Remote;
import javax.rmi.CORBA.PortableRemoteObjectDelegate;

public class LocalRemoteObjectDelegate implements PortableRemoteObjectDelegate {

    public Object narrow(Object narrowFrom, Class narrowTo) {
        if (narrowFrom == null) return null;
        return narrowTo.cast(narrowFrom);
    }

    public void exportObject(Remote obj) {
    }

    public Remote toStub(Remote obj) {
        return obj;
    }

    public void unexportObject(Remote obj) {
    }

    public void connect(Remote target, Remote source) {
    }
}
