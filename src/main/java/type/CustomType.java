package type;

import com.apollographql.apollo.api.ScalarType;

/**
 * Custom scalars of the platform schema. Only ID is used; it is read and written as a String.
 */
public enum CustomType implements ScalarType {
  ID {
    @Override
    public String typeName() {
      return "ID";
    }

    @Override
    public String className() {
      // Apollo maps ID values to and from this Java class.
      return "java.lang.String";
    }
  }
}
