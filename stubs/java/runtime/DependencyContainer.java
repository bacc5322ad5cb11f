// Stand-in declaration of a library-internal type (bare; the library is not part of this build).
package runtime;

import components.QualifiedKey;

import java.util.Set;

public interface DependencyContainer {
    Object get(Class<?> type);

    Set getAll(QualifiedKey key);

    Object getProvider(Class<?> type);

    Object getQualified(QualifiedKey key);
}
