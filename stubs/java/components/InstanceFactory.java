// Stand-in declaration of a library-internal type (bare; the library is not part of this build).
package components;

import runtime.DependencyContainer;

public interface InstanceFactory {
    Object create(DependencyContainer container);
}
