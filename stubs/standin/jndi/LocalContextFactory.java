// Stand-in for the remote application server's JNDI naming (the EIS beans that InitialContextUtil
// looks up through RemoteContext.prop): a context whose lookup(name) gives the home of the in-process
// EJB locator, the home interface named by name in the resource standin/jndi-names.properties.
// It also names LocalRemoteObjectDelegate for javax.rmi.PortableRemoteObject.narrow.
package standin.jndi;

import com.cyvario.xbean.util.ejb.ServiceLocator;

import java.io.InputStream;
import java.lang.reflect.Proxy;
import java.util.Hashtable;
import java.util.Properties;
import javax.naming.Context;
import javax.naming.NameNotFoundException;
import javax.naming.NamingException;
import javax.naming.OperationNotSupportedException;
import javax.naming.spi.InitialContextFactory;

public class LocalContextFactory implements InitialContextFactory {

    static {
        if (System.getProperty("javax.rmi.CORBA.PortableRemoteObjectClass") == null) {
            System.setProperty("javax.rmi.CORBA.PortableRemoteObjectClass", LocalRemoteObjectDelegate.class.getName());
        }
    }

    public Context getInitialContext(final Hashtable environment) throws NamingException {
        final Properties names = new Properties();
        try (InputStream in = LocalContextFactory.class.getResourceAsStream("/standin/jndi-names.properties")) {
            if (in != null) names.load(in);
        } catch (Exception e) {
            throw new NamingException("standin/jndi-names.properties: " + e);
        }
        return (Context) Proxy.newProxyInstance(Context.class.getClassLoader(), new Class[] {Context.class},
                (proxy, m, args) -> {
                    switch (m.getName()) {
                        case "lookup":
                            String name = String.valueOf(args[0]);
                            String home = names.getProperty(name);
                            if (home == null) throw new NameNotFoundException(name);
                            // keyed by the home's class: the site's own beans may use the same names
                            return ServiceLocator.getInstance().getHome(home,
                                    Class.forName(home, true, LocalContextFactory.class.getClassLoader()));
                        case "getEnvironment": return environment;
                        case "close": return null;
                        case "hashCode": return System.identityHashCode(proxy);
                        case "equals": return proxy == args[0];
                        case "toString": return "LocalContext";
                        default: throw new OperationNotSupportedException(m.getName());
                    }
                });
    }
}
