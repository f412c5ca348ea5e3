// Plain stand-in for the naming service of the maker's remote application server (the JNDI
// context that InitialContextUtil opens from RemoteContext.prop), written from its callers:
// lookup(name) returns the home "<package>.<name>Home" of the first package listed in _url_pkgs
// (colon separated) that holds it, served by the in-process ServiceLocator.
package standin.naming;

import com.cyvario.xbean.util.ejb.ServiceLocator;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.Hashtable;

import javax.naming.Context;
import javax.naming.NameNotFoundException;
import javax.naming.OperationNotSupportedException;
import javax.naming.spi.InitialContextFactory;

public class RemoteContextFactory implements InitialContextFactory {

    public Context getInitialContext(Hashtable env) {
        final String[] pkgs = String.valueOf(env.get(Context.URL_PKG_PREFIXES)).split(":");
        return (Context) Proxy.newProxyInstance(Context.class.getClassLoader(), new Class[] {Context.class},
                new InvocationHandler() {
                    public Object invoke(Object proxy, Method m, Object[] args) throws Throwable {
                        if (m.getName().equals("close")) return null;
                        if (!m.getName().equals("lookup")) throw new OperationNotSupportedException(m.getName());
                        String name = args[0].toString();
                        for (int i = 0; i < pkgs.length; i++) {
                            try {
                                Class home = Class.forName(pkgs[i].trim() + "." + name + "Home");
                                return ServiceLocator.getInstance().getHome(name, home);
                            } catch (ClassNotFoundException e) {
                                // next package
                            }
                        }
                        throw new NameNotFoundException(name);
                    }
                });
    }
}
