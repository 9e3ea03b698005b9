/*
 * Exercises ObjectLoader, a hierarchy of loaders that resolves objects by name, by explicit
 * binding, by default binding and through annotations on constructors and fields. Each test starts
 * a loader for its own environment name with init and derives children with newChild. A lookup in
 * a child sees the child's bindings before its parent's. The nested classes are the injection
 * targets. A custom loader registered as a service supplies Made objects, and destroy on the
 * owning loader ends them.
 */
package com.ixravio.careaware.ibus.core.bind;

import static org.assertj.core.api.Assertions.assertThat;
import static org.assertj.core.api.Assertions.assertThatThrownBy;

import com.ixravio.careaware.ibus.core.annotation.Environment;
import com.ixravio.careaware.ibus.core.bind.annotation.DefaultBinding;
import com.ixravio.careaware.ibus.core.bind.annotation.InjectValue;
import com.ixravio.careaware.ibus.core.bind.annotation.InjectableAnnotation;
import com.ixravio.careaware.ibus.core.bind.annotation.SharedInstance;
import com.ixravio.careaware.ibus.core.bind.annotation.SingletonBinding;
import com.ixravio.careaware.ibus.core.bind.exception.MissingBindingException;
import com.ixravio.careaware.ibus.service.annotation.Stop;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;
import java.lang.reflect.Method;
import java.util.stream.Collectors;

import javax.annotation.PreDestroy;

import org.junit.jupiter.api.Test;

/**
 * The rules by which the ObjectLoader finds and injects objects.
 */
class ObjectLoaderTest {

    /**
     * With no explicit binding for Greeting, lookups fall back to building a Greeter, as the first
     * two tests show.
     */
    @DefaultBinding(Greeter.class)
    interface Greeting {
        String text();
    }

    static class Greeter implements Greeting {

        private final String environment;
        private final String name;

        /**
         * Filled from the same "name" binding as the constructor argument; it is optional, so it
         * stays null when nothing binds "name".
         */
        @InjectValue(value = "name", required = false)
        private String fieldName;

        Greeter(String unused) {
            throw new AssertionError("the @InjectValue constructor must be used");
        }

        @InjectValue
        Greeter(@Environment String environment, @InjectValue(value = "name", required = false) String name) {
            this.environment = environment;
            this.name = name;
        }

        @Override
        public String text() {
            return environment + ":" + name + ":" + fieldName;
        }
    }

    /**
     * Kept once per value of the environment binding, so a loader and its children share one
     * instance.
     */
    @SharedInstance("environment")
    static class PerEnvironment {
    }

    /**
     * Kept once per value of "tenant", so sibling loaders bound to different tenants get different
     * objects.
     */
    @SingletonBinding("tenant")
    static class PerTenant {
    }

    /**
     * No loader in these tests binds Runnable, so building Needy cannot succeed.
     */
    static class Needy {
        Needy(Greeting greeting, Runnable missing) {
        }
    }

    @InjectableAnnotation
    @Retention(RetentionPolicy.RUNTIME)
    @Target(ElementType.FIELD)
    @interface Special {
    }

    /** A value that only the test's custom loader makes. */
    static class Made {
        final Object owner;
        final String environment;
        boolean ended;

        Made(Object owner, String environment) {
            this.owner = owner;
            this.environment = environment;
        }

        /**
         * The loader's destroy calls this method, and the custom loader test checks the call
         * through ended.
         */
        @PreDestroy
        void end() {
            ended = true;
        }
    }

    static class Owner {
        @Special
        Made made;
    }

    /** Registered in META-INF/services: makes Made for fields marked @Special, with their owner. */
    public static class TestCustomLoader extends CustomLoader {
        @Override
        protected <C> C lookup(Class<C> klass, ObjectLoader loader, LoaderContext context) throws Exception {
            // Returning null means this loader does not supply the value, which is why a plain
            // lookup of Made on ObjectLoader.DEFAULT yields null.
            if (klass != Made.class || !context.getAnnotatedElement().isAnnotationPresent(Special.class)) {
                return null;
            }
            // The owner is the object whose field is being injected, and the environment is
            // resolved by name through the requesting loader.
            Made made = new Made(context.getOwnerObject(), loader.lookupByName("environment"));
            // onInstantiate is called before the object is returned, so the object takes part in
            // the loader's lifecycle; the destroy check in the custom loader test relies on this.
            onInstantiate(made);
            return klass.cast(made);
        }
    }

    static class Base {
        @Stop
        void stop() {
        }

        @Stop
        void close() {
        }
    }

    static class Derived extends Base {
        @Override
        void close() {
        }

        @Stop
        void last() {
        }
    }

    @Test
    void valuesComeFromNamesAnnotationsAndDefaultBindingsAndLowerLoadersHideHigherOnes() throws Exception {
        // init with a fresh name creates the environment-level loader, and that name is what
        // @Environment injects.
        ObjectLoader environment = ObjectLoader.init("objectloadertest-env");
        environment.bindToName("name", "upper");
        ObjectLoader child = environment.newChild();
        child.bindToName("name", "lower");

        // The child's "name" hides the parent's for both the constructor and the field, while the
        // parent still sees its own "upper".
        assertThat(child.get(Greeting.class).text()).isEqualTo("objectloadertest-env:lower:lower");
        assertThat(environment.get(Greeting.class).text()).isEqualTo("objectloadertest-env:upper:upper");

        Greeting bound = () -> "bound";
        // An explicit binding takes precedence over the default binding, and a loader returns
        // itself when asked for ObjectLoader.
        child.bind(Greeting.class, bound);
        assertThat(child.get(Greeting.class)).isSameAs(bound);
        assertThat(child.get(ObjectLoader.class)).isSameAs(child);
    }

    @Test
    void aMissingRequiredValueFailsAndAnOptionalOneIsNull() throws Exception {
        ObjectLoader loader = ObjectLoader.init("objectloadertest-missing");

        // With no "name" bound, both optional values are null, which gives
        // "objectloadertest-missing:null:null".
        assertThat(loader.get(Greeting.class).text()).isEqualTo("objectloadertest-missing:null:null");
        // Both get and newInstance fail on Needy, and the message names the missing Runnable,
        // whereas lookup of an unbound type returns null instead of throwing.
        assertThatThrownBy(() -> loader.get(Needy.class)).isInstanceOf(MissingBindingException.class);
        assertThatThrownBy(() -> loader.newInstance(Needy.class)).isInstanceOf(MissingBindingException.class)
                .hasMessageContaining(Runnable.class.getName());
        assertThat(loader.lookup(Runnable.class)).isNull();
    }

    @Test
    void sharedAndSingletonInstancesAreKeptPerValueOfTheirBinding() throws Exception {
        ObjectLoader first = ObjectLoader.init("objectloadertest-shared-1");
        ObjectLoader second = ObjectLoader.init("objectloadertest-shared-2");

        // A child shares its parent's environment-wide instance, while a loader for another
        // environment has its own instance.
        assertThat(first.newChild().get(PerEnvironment.class)).isSameAs(first.get(PerEnvironment.class))
                .isNotSameAs(second.get(PerEnvironment.class));

        ObjectLoader tenant = first.newChild();
        tenant.bindToName("tenant", "a");
        ObjectLoader otherTenant = first.newChild();
        otherTenant.bindToName("tenant", "b");
        assertThat(tenant.newChild().get(PerTenant.class)).isSameAs(tenant.get(PerTenant.class))
                .isNotSameAs(otherTenant.get(PerTenant.class));
    }

    @Test
    void customLoadersMakeInjectableAnnotatedFieldsWithTheirOwnerAndTheLoaderEndsThem() throws Exception {
        // Owner is built through a child loader, and that same loader ends the injected Made when
        // it is destroyed.
        ObjectLoader loader = ObjectLoader.init("objectloadertest-custom").newChild();
        Owner owner = loader.newInstance(Owner.class);

        assertThat(owner.made.owner).isSameAs(owner);
        assertThat(owner.made.environment).isEqualTo("objectloadertest-custom");
        assertThat(ObjectLoader.DEFAULT.lookup(Made.class)).isNull();
        assertThat(owner.made.ended).isFalse();
        loader.destroy();
        assertThat(owner.made.ended).isTrue();
    }

    @Test
    void annotatedMethodsOfSuperclassesComeFirstAndAnOverriddenOneOnce() {
        // Superclass methods come before subclass methods, so last is at the end; close is
        // annotated in Base and overridden in Derived, yet it appears only once.
        assertThat(ObjectLoader.DEFAULT.discoverMethodsWith(Derived.class, Stop.class).stream().map(Method::getName)
                .collect(Collectors.toList())).containsExactlyInAnyOrder("stop", "close", "last").endsWith("last");
    }
}
