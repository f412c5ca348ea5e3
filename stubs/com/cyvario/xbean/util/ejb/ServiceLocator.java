// Working replacement for the xbean framework's ServiceLocator, written from its callers: a small
// in-process EJB container. getHome(name, HomeClass) gives a proxy home whose create(...) makes the
// bean <home package>.<remote simple name>Bean, calls its ejbCreate(...), and returns a proxy of the
// remote interface that calls the bean method of the same name and parameter types.
package com.cyvario.xbean.util.ejb;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.rmi.RemoteException;
import java.util.HashMap;
import java.util.Map;
import javax.ejb.CreateException;
import javax.ejb.EJBException;
import javax.naming.NamingException;

public class ServiceLocator {

    private static final ServiceLocator INSTANCE = new ServiceLocator();
    private final Map<String, Object> homes = new HashMap<String, Object>();

    public static ServiceLocator getInstance() {
        return INSTANCE;
    }

    public synchronized Object getHome(String name, Class homeClass) throws NamingException {
        Object home = homes.get(name);
        if (home == null) {
            if (homeClass == null || !homeClass.isInterface()) throw new NamingException("no home interface for " + name);
            home = Proxy.newProxyInstance(homeClass.getClassLoader(), new Class[] {homeClass}, new Home(homeClass));
            homes.put(name, home);
        }
        return home;
    }

    /** Calls a bean method; its exceptions reach the caller as the client interface method allows. */
    private static Object call(Object target, Method bean, Method client, Object[] args) throws Throwable {
        try {
            return bean.invoke(target, args);
        } catch (InvocationTargetException e) {
            Throwable t = e.getCause();
            boolean checked = !(t instanceof RuntimeException || t instanceof Error);
            for (Class<?> declared : client.getExceptionTypes()) {
                if (checked && declared.isInstance(t)) throw t;
            }
            for (Class<?> declared : client.getExceptionTypes()) {
                if (declared.isAssignableFrom(RemoteException.class)) throw new RemoteException(t.toString(), t);
            }
            throw checked ? new EJBException((Exception) t) : t;
        }
    }

    private static Object objectMethod(Object proxy, Method m, Object[] a, String what) {
        if (m.getName().equals("equals")) return proxy == a[0];
        if (m.getName().equals("hashCode")) return System.identityHashCode(proxy);
        return what;
    }

    private static class Home implements InvocationHandler {
        private final Class<?> homeClass;

        Home(Class<?> homeClass) {
            this.homeClass = homeClass;
        }

        public Object invoke(Object proxy, Method m, Object[] args) throws Throwable {
            if (m.getDeclaringClass() == Object.class) return objectMethod(proxy, m, args, "Home " + homeClass.getName());
            // Every home method whose name does not start with create, such as EJBHome's remove,
            // getEJBMetaData and getHomeHandle, does nothing in this stub and gives null, whereas
            // an EJB container's home removes the named object or returns its metadata or handle.
            if (!m.getName().startsWith("create")) return null; // EJBHome's own remove/metadata/handle
            Class<?> remote = m.getReturnType();
            String beanName = homeClass.getName().substring(0, homeClass.getName().lastIndexOf('.') + 1) + remote.getSimpleName() + "Bean";
            Object bean;
            try {
                bean = Class.forName(beanName, true, homeClass.getClassLoader()).getDeclaredConstructor().newInstance();
            } catch (ReflectiveOperationException e) {
                throw new CreateException("cannot create bean " + beanName + ": " + e);
            }
            try {
                Method ejbCreate = bean.getClass().getMethod("ejb" + Character.toUpperCase(m.getName().charAt(0))
                        + m.getName().substring(1), m.getParameterTypes());
                call(bean, ejbCreate, m, args);
            } catch (NoSuchMethodException e) {
                // a bean without ejbCreate needs no set-up
            }
            return Proxy.newProxyInstance(remote.getClassLoader(), new Class[] {remote}, new Remote(bean, proxy));
        }
    }

    private static class Remote implements InvocationHandler {
        private final Object bean;
        private final Object home;

        Remote(Object bean, Object home) {
            this.bean = bean;
            this.home = home;
        }

        public Object invoke(Object proxy, Method m, Object[] args) throws Throwable {
            if (m.getDeclaringClass() == Object.class) return objectMethod(proxy, m, args, "EJB " + bean.getClass().getName());
            if (m.getDeclaringClass().getName().startsWith("javax.ejb.")) {
                switch (m.getName()) {
                    case "remove":
                        try {
                            call(bean, bean.getClass().getMethod("ejbRemove"), m, args);
                        } catch (NoSuchMethodException e) {
                            // nothing to release
                        }
                        return null;
                    case "getEJBHome": case "getEJBLocalHome": return home;
                    case "isIdentical": return proxy == args[0];
                    // Other EJBObject methods, getHandle and getPrimaryKey among them, give null
                    // in this stub, whereas an EJB container returns a handle from getHandle.
                    default: return null;
                }
            }
            Method target;
            try {
                target = bean.getClass().getMethod(m.getName(), m.getParameterTypes());
            } catch (NoSuchMethodException e) {
                throw new RemoteException("bean " + bean.getClass().getName() + " has no method " + m.getName());
            }
            return call(bean, target, m, args);
        }
    }
}
