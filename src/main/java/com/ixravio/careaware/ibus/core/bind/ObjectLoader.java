package com.ixravio.careaware.ibus.core.bind;

import com.ixravio.careaware.ibus.core.annotation.Environment;
import com.ixravio.careaware.ibus.core.bind.annotation.DefaultBinding;
import com.ixravio.careaware.ibus.core.bind.annotation.InjectValue;
import com.ixravio.careaware.ibus.core.bind.annotation.InjectableAnnotation;
import com.ixravio.careaware.ibus.core.bind.annotation.SharedInstance;
import com.ixravio.careaware.ibus.core.bind.annotation.SingletonBinding;
import com.ixravio.careaware.ibus.core.bind.exception.FailedInstantiationException;
import com.ixravio.careaware.ibus.core.bind.exception.MissingBindingException;
import com.ixravio.system.util.ServiceProviderLookupFacility;

import java.lang.annotation.Annotation;
import java.lang.reflect.AnnotatedElement;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.Parameter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.annotation.PreDestroy;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Makes and hands out the objects of the IBus framework, injecting what they need.
 * <p>
 * Loaders form a tree: {@link #DEFAULT} is the root, {@link #init(String)} gives the loader of an
 * environment, and a container makes child loaders for its tenants and services. A value bound in a
 * loader (to a class, a name or an annotation) is seen by it and by all loaders below it, and a
 * binding in a lower loader hides one of the same key above.
 * <p>
 * An object of a type is found, in this order: the loader itself for {@code ObjectLoader}; a value
 * bound to the type; the registered {@link CustomLoader}s (service providers of
 * {@code CustomLoader}); the class named by the type's {@link DefaultBinding}, or the type itself when
 * it carries {@link SingletonBinding} or {@link SharedInstance}. An object that the loader makes is
 * built with the constructor marked {@link InjectValue} (else its only constructor, else the one
 * without parameters); then its fields marked {@link InjectValue}, with an annotation bound in the
 * loader, or with an annotation marked {@link InjectableAnnotation} are injected. A parameter or field
 * gets the value bound to the name of its {@link InjectValue}, else the value bound to one of its
 * annotations, else an object of its type.
 */
public class ObjectLoader {

    private static final Logger log = LoggerFactory.getLogger(ObjectLoader.class);

    /** The name under which {@link #init(String)} binds the environment. */
    private static final String ENVIRONMENT = "environment";

    /** The root loader. */
    public static final ObjectLoader DEFAULT = new ObjectLoader(null);

    private static final Map<String, ObjectLoader> ENVIRONMENTS = new ConcurrentHashMap<>();

    /** Instances of {@link SharedInstance} classes, keyed by class and the value of the named binding. */
    private static final Map<List<Object>, Object> SHARED = new HashMap<>();

    private static final Map<List<Object>, Object> CREATION_LOCKS = new HashMap<>();

    private static volatile List<CustomLoader> customLoaders;

    private final ObjectLoader parent;
    private final Map<Class<?>, Object> classBindings = new ConcurrentHashMap<>();
    private final Map<String, Object> nameBindings = new ConcurrentHashMap<>();
    private final Map<Class<? extends Annotation>, Object> annotationBindings = new ConcurrentHashMap<>();
    /** Instances of {@link SingletonBinding} classes kept in this loader. */
    private final Map<Class<?>, Object> singletons = new HashMap<>();
    /** The objects that custom loaders made for this loader; {@link #destroy()} ends them. */
    private final List<Object> madeByCustomLoaders = new CopyOnWriteArrayList<>();

    protected ObjectLoader(ObjectLoader parent) {
        this.parent = parent;
    }

    /**
     * Returns the loader of the environment, making it on first use: a child of {@link #DEFAULT} with
     * the environment bound to the name "environment" and to {@link Environment}.
     */
    public static ObjectLoader init(String environment) {
        if (environment == null) {
            throw new IllegalArgumentException("An environment is needed");
        }
        return ENVIRONMENTS.computeIfAbsent(environment, env -> {
            ObjectLoader loader = new ObjectLoader(DEFAULT);
            loader.bindToName(ENVIRONMENT, env);
            loader.bindToAnnotation(Environment.class, env);
            return loader;
        });
    }

    /**
     * Returns a new loader below this one.
     */
    public ObjectLoader newChild() {
        return new ObjectLoader(this);
    }

    /**
     * Binds the value to the type in this loader; a null value removes the binding.
     */
    public <T> T bind(Class<T> klass, T value) {
        put(classBindings, klass, value);
        return value;
    }

    /**
     * Binds the value to the name in this loader; a null value removes the binding.
     */
    public <T> T bindToName(String name, T value) {
        put(nameBindings, name, value);
        return value;
    }

    /**
     * Binds the value to the annotation in this loader: fields and parameters carrying the annotation
     * get it. A null value removes the binding.
     */
    public <T> T bindToAnnotation(Class<? extends Annotation> annotation, T value) {
        put(annotationBindings, annotation, value);
        return value;
    }

    /**
     * Returns an object of the type.
     *
     * @throws MissingBindingException when nothing is bound to the type and nothing can make it
     * @throws FailedInstantiationException when making it fails
     */
    public <T> T get(Class<T> klass) throws MissingBindingException, FailedInstantiationException {
        return resolve(klass, new CustomLoader.LoaderContext(klass, null, null), true);
    }

    /**
     * Returns an object of the type, or null when nothing is bound to it, nothing can make it or
     * making it fails.
     */
    public <T> T lookup(Class<T> klass) {
        try {
            return resolve(klass, new CustomLoader.LoaderContext(klass, null, null), false);
        } catch (MissingBindingException | FailedInstantiationException e) {
            log.warn("Unable to load {}", klass.getName(), e);
            return null;
        }
    }

    /**
     * Returns the value bound to the name in this loader or above, or null.
     */
    @SuppressWarnings("unchecked")
    public <T> T lookupByName(String name) {
        for (ObjectLoader loader = this; loader != null; loader = loader.parent) {
            Object value = loader.nameBindings.get(name);
            if (value != null) {
                return (T) value;
            }
        }
        return null;
    }

    /**
     * Returns the value bound to the annotation in this loader or above, or null.
     */
    @SuppressWarnings("unchecked")
    public <T> T lookupByAnnotation(Class<? extends Annotation> annotation) {
        return (T) findAnnotationBinding(annotation);
    }

    /**
     * Makes a new object of the class, whatever is bound to it, and injects it.
     */
    public <T> T newInstance(Class<T> klass) throws MissingBindingException, FailedInstantiationException {
        if (klass.isInterface() || Modifier.isAbstract(klass.getModifiers())) {
            throw new FailedInstantiationException("Cannot instantiate " + klass.getName());
        }
        Constructor<T> constructor = chooseConstructor(klass);
        Object[] arguments = resolveArguments(constructor.getParameters(), klass, null);
        T instance;
        try {
            constructor.setAccessible(true);
            instance = constructor.newInstance(arguments);
        } catch (InvocationTargetException e) {
            throw new FailedInstantiationException("Unable to instantiate " + klass.getName(), e.getCause());
        } catch (ReflectiveOperationException | RuntimeException e) {
            throw new FailedInstantiationException("Unable to instantiate " + klass.getName(), e);
        }
        inject(instance);
        return instance;
    }

    /**
     * Injects the fields of the object that are marked {@link InjectValue}, carry an annotation bound
     * in this loader, or carry an annotation marked {@link InjectableAnnotation}.
     */
    void inject(Object instance) throws MissingBindingException, FailedInstantiationException {
        for (Class<?> klass = instance.getClass(); klass != null && klass != Object.class; klass = klass.getSuperclass()) {
            for (Field field : klass.getDeclaredFields()) {
                if (Modifier.isStatic(field.getModifiers()) || !isInjected(field)) {
                    continue;
                }
                Object value = resolveInjection(field.getType(), field, instance.getClass(), instance);
                if (value != null) {
                    try {
                        field.setAccessible(true);
                        field.set(instance, value);
                    } catch (ReflectiveOperationException | RuntimeException e) {
                        throw new FailedInstantiationException("Unable to inject " + field, e);
                    }
                }
            }
        }
    }

    /** Records an object that a custom loader made for this loader, for {@link #destroy()}. */
    void madeByCustomLoader(Object instance) {
        madeByCustomLoaders.add(instance);
    }

    /**
     * Calls the {@link PreDestroy} methods of the objects that custom loaders made for this loader
     * (for example its connections), the last made first; failures are logged.
     */
    public void destroy() {
        List<Object> instances = new ArrayList<>(madeByCustomLoaders);
        madeByCustomLoaders.removeAll(instances);
        Collections.reverse(instances);
        for (Object instance : instances) {
            for (Method method : discoverMethodsWith(instance.getClass(), PreDestroy.class)) {
                try {
                    invoke(instance, method);
                } catch (InvocationTargetException e) {
                    log.warn("PreDestroy method {} failed", method, e.getCause());
                } catch (MissingBindingException | FailedInstantiationException | RuntimeException e) {
                    log.warn("PreDestroy method {} failed", method, e);
                }
            }
        }
    }

    /**
     * Calls the method on the target with injected arguments and returns its result.
     *
     * @throws InvocationTargetException wrapping what the method throws
     */
    public Object invoke(Object target, Method method) throws MissingBindingException, FailedInstantiationException,
            InvocationTargetException {
        Object[] arguments = resolveArguments(method.getParameters(), target.getClass(), target);
        try {
            method.setAccessible(true);
            return method.invoke(target, arguments);
        } catch (IllegalAccessException | RuntimeException e) {
            throw new FailedInstantiationException("Unable to call " + method, e);
        }
    }

    /**
     * Returns the methods of the class and its superclasses that carry the annotation, those of
     * superclasses first; an overridden method is listed once.
     */
    public List<Method> discoverMethodsWith(Class<?> klass, Class<? extends Annotation> annotation) {
        List<Class<?>> hierarchy = new ArrayList<>();
        for (Class<?> c = klass; c != null && c != Object.class; c = c.getSuperclass()) {
            hierarchy.add(0, c);
        }
        List<Method> methods = new ArrayList<>();
        Set<List<Object>> signatures = new HashSet<>();
        for (Class<?> c : hierarchy) {
            for (Method method : c.getDeclaredMethods()) {
                if (!method.isAnnotationPresent(annotation) || method.isSynthetic()) {
                    continue;
                }
                boolean overridable = !Modifier.isPrivate(method.getModifiers()) && !Modifier.isStatic(method.getModifiers());
                if (!overridable || signatures.add(Arrays.<Object>asList(method.getName(), Arrays.asList(method.getParameterTypes())))) {
                    methods.add(method);
                }
            }
        }
        return methods;
    }

    private <T> T resolve(Class<T> klass, CustomLoader.LoaderContext context, boolean required)
            throws MissingBindingException, FailedInstantiationException {
        if (klass == ObjectLoader.class) {
            return klass.cast(this);
        }
        for (ObjectLoader loader = this; loader != null; loader = loader.parent) {
            Object value = loader.classBindings.get(klass);
            if (value != null) {
                return cast(klass, value);
            }
        }
        for (CustomLoader customLoader : customLoaders()) {
            T value;
            try {
                value = customLoader.load(klass, this, context);
            } catch (Exception e) {
                throw new FailedInstantiationException("Unable to load " + klass.getName() + " with " + customLoader.getClass().getName(), e);
            }
            if (value != null) {
                return value;
            }
        }
        DefaultBinding defaultBinding = klass.getAnnotation(DefaultBinding.class);
        if (defaultBinding != null) {
            return cast(klass, instantiate(defaultBinding.value()));
        }
        if (klass.isAnnotationPresent(SingletonBinding.class) || klass.isAnnotationPresent(SharedInstance.class)) {
            return instantiate(klass);
        }
        if (required) {
            throw new MissingBindingException("Nothing is bound to " + klass.getName());
        }
        return null;
    }

    /**
     * Makes an object of the class, or returns the one kept for it when the class is a singleton or
     * a shared instance.
     */
    private <T> T instantiate(Class<T> klass) throws MissingBindingException, FailedInstantiationException {
        SingletonBinding singleton = klass.getAnnotation(SingletonBinding.class);
        if (singleton != null) {
            ObjectLoader owner = singleton.value().isEmpty() ? root() : holderOfName(singleton.value());
            synchronized (owner.singletons) {
                Object instance = owner.singletons.get(klass);
                if (instance == null) {
                    instance = owner.newInstance(klass);
                    owner.singletons.put(klass, instance);
                }
                return klass.cast(instance);
            }
        }
        SharedInstance shared = klass.getAnnotation(SharedInstance.class);
        if (shared != null) {
            List<Object> key = Arrays.asList(klass, lookupByName(shared.value()));
            Object lock;
            synchronized (SHARED) {
                Object instance = SHARED.get(key);
                if (instance != null) {
                    return klass.cast(instance);
                }
                lock = CREATION_LOCKS.computeIfAbsent(key, k -> new Object());
            }
            synchronized (lock) {
                synchronized (SHARED) {
                    Object instance = SHARED.get(key);
                    if (instance != null) {
                        return klass.cast(instance);
                    }
                }
                T instance = newInstance(klass);
                synchronized (SHARED) {
                    SHARED.put(key, instance);
                    CREATION_LOCKS.remove(key);
                }
                return instance;
            }
        }
        return newInstance(klass);
    }

    private Object[] resolveArguments(Parameter[] parameters, Class<?> ownerClass, Object owner)
            throws MissingBindingException, FailedInstantiationException {
        Object[] arguments = new Object[parameters.length];
        for (int i = 0; i < parameters.length; i++) {
            arguments[i] = resolveInjection(parameters[i].getType(), parameters[i], ownerClass, owner);
        }
        return arguments;
    }

    private Object resolveInjection(Class<?> type, AnnotatedElement element, Class<?> ownerClass, Object owner)
            throws MissingBindingException, FailedInstantiationException {
        InjectValue injectValue = element.getAnnotation(InjectValue.class);
        boolean required = injectValue == null || injectValue.required();
        if (injectValue != null && !injectValue.value().isEmpty()) {
            Object value = lookupByName(injectValue.value());
            if (value == null && required) {
                throw new MissingBindingException("Nothing is bound to the name " + injectValue.value()
                        + " for " + element);
            }
            return value;
        }
        for (Annotation annotation : element.getAnnotations()) {
            Object value = findAnnotationBinding(annotation.annotationType());
            if (value != null) {
                return value;
            }
        }
        return resolve(type, new CustomLoader.LoaderContext(element, ownerClass, owner), required);
    }

    private boolean isInjected(Field field) {
        if (field.isAnnotationPresent(InjectValue.class)) {
            return true;
        }
        for (Annotation annotation : field.getAnnotations()) {
            if (annotation.annotationType().isAnnotationPresent(InjectableAnnotation.class)
                    || findAnnotationBinding(annotation.annotationType()) != null) {
                return true;
            }
        }
        return false;
    }

    private Object findAnnotationBinding(Class<? extends Annotation> annotation) {
        for (ObjectLoader loader = this; loader != null; loader = loader.parent) {
            Object value = loader.annotationBindings.get(annotation);
            if (value != null) {
                return value;
            }
        }
        return null;
    }

    private <T> Constructor<T> chooseConstructor(Class<T> klass) throws FailedInstantiationException {
        @SuppressWarnings("unchecked")
        Constructor<T>[] constructors = (Constructor<T>[]) klass.getDeclaredConstructors();
        for (Constructor<T> constructor : constructors) {
            if (constructor.isAnnotationPresent(InjectValue.class)) {
                return constructor;
            }
        }
        if (constructors.length == 1) {
            return constructors[0];
        }
        try {
            return klass.getDeclaredConstructor();
        } catch (NoSuchMethodException e) {
            throw new FailedInstantiationException("No constructor of " + klass.getName()
                    + " is marked @InjectValue and it has no constructor without parameters", e);
        }
    }

    private ObjectLoader root() {
        ObjectLoader loader = this;
        while (loader.parent != null) {
            loader = loader.parent;
        }
        return loader;
    }

    /** The loader that holds the binding of the name, or the root loader when none does. */
    private ObjectLoader holderOfName(String name) {
        for (ObjectLoader loader = this; loader != null; loader = loader.parent) {
            if (loader.nameBindings.containsKey(name)) {
                return loader;
            }
        }
        return root();
    }

    private static <T> T cast(Class<T> klass, Object value) throws FailedInstantiationException {
        if (!klass.isInstance(value)) {
            throw new FailedInstantiationException(value.getClass().getName() + " bound to " + klass.getName()
                    + " is not one");
        }
        @SuppressWarnings("unchecked")
        T result = (T) value;
        return result;
    }

    private static <K> void put(Map<K, Object> map, K key, Object value) {
        if (value == null) {
            map.remove(key);
        } else {
            map.put(key, value);
        }
    }

    /**
     * The registered custom loaders: the service providers of {@link CustomLoader}, made once.
     */
    private static List<CustomLoader> customLoaders() {
        List<CustomLoader> loaders = customLoaders;
        if (loaders == null) {
            synchronized (ObjectLoader.class) {
                loaders = customLoaders;
                if (loaders == null) {
                    loaders = new ArrayList<>();
                    Class<CustomLoader>[] classes;
                    try {
                        classes = ServiceProviderLookupFacility.lookupServiceProviders(CustomLoader.class,
                                ObjectLoader.class.getClassLoader());
                    } catch (RuntimeException e) {
                        log.error("Unable to look up the custom loaders", e);
                        classes = null;
                    }
                    for (Class<CustomLoader> klass : classes != null ? Arrays.asList(classes) : Collections.<Class<CustomLoader>>emptyList()) {
                        try {
                            loaders.add(klass.getDeclaredConstructor().newInstance());
                        } catch (ReflectiveOperationException | RuntimeException | LinkageError e) {
                            log.error("Unable to create the custom loader {}", klass.getName(), e);
                        }
                    }
                    log.debug("Custom loaders: {}", loaders);
                    customLoaders = loaders = Collections.unmodifiableList(loaders);
                }
            }
        }
        return loaders;
    }

    @Override
    public String toString() {
        Object environment = lookupByName(ENVIRONMENT);
        return "ObjectLoader[" + (environment != null ? environment : "") + "]";
    }
}
