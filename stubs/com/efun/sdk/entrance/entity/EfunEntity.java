package com.efun.sdk.entrance.entity;

import java.util.LinkedHashMap;
import java.util.Map;

/** Stand-in for the efun SDK (the publisher's outside code, which can't be had here): the base of its entities,
 * which keep what the game hands in, by name, so that the stand-in can log and use it. */
public class EfunEntity {
    final Map<String, Object> values = new LinkedHashMap<String, Object>();

    EfunEntity() {
    }

    /** names: the names of the given values, comma-separated, in their order. */
    EfunEntity(String names, Object... given) {
        String[] keys = names.split(",");
        for (int i = 0; i < keys.length; i++) {
            values.put(keys[i], given[i]);
        }
    }

    /** What the builders share: each fills one new entity's values, by name. */
    @SuppressWarnings("unchecked")
    static class Build<E extends EfunEntity, B extends Build<E, B>> {
        private final E entity;

        Build(E entity) {
            this.entity = entity;
        }

        B put(String name, Object value) {
            entity.values.put(name, value);
            return (B) this;
        }

        public E build() {
            return entity;
        }
    }

    public Object get(String name) {
        return values.get(name);
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + values;
    }
}
