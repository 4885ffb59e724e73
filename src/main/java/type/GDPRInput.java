/*
 * Holds three optional GraphQL input fields and writes them through Apollo's marshaller. Each
 * builder setter stores its value as an Input, build hands all three to the package-private
 * constructor, and marshal writes only the fields whose Input is defined. A field whose setter is
 * never called is left out of the request, while calling a setter with null sends an explicit
 * null.
 */
package type;

import com.apollographql.apollo.api.Input;
import com.apollographql.apollo.api.InputType;
import com.apollographql.apollo.api.internal.InputFieldMarshaller;
import com.apollographql.apollo.api.internal.InputFieldWriter;

import java.io.IOException;
import java.util.List;

/**
 * GDPR consent sent with setMember: the consent version, the checked story categories and the
 * verified e-mail address.
 */
public final class GDPRInput implements InputType {
  /**
   * The Input's defined flag tells an unset field, which is not written, from one set on purpose,
   * which is written even with a null value.
   */
  private final Input<Integer> version;

  private final Input<List<String>> checked_story_category_ids;

  private final Input<String> email_verified;

  /**
   * Package-private, so code outside the package creates instances through builder().
   */
  GDPRInput(Input<Integer> version, Input<List<String>> checked_story_category_ids,
      Input<String> email_verified) {
    this.version = version;
    this.checked_story_category_ids = checked_story_category_ids;
    this.email_verified = email_verified;
  }

  public static Builder builder() {
    return new Builder();
  }

  @Override
  public InputFieldMarshaller marshaller() {
    return new InputFieldMarshaller() {
      @Override
      public void marshal(InputFieldWriter writer) throws IOException {
        // Example: builder().version(2).build() writes only "version": 2, while version(null)
        // writes "version": null.
        if (version.defined) {
          writer.writeInt("version", version.value);
        }
        if (checked_story_category_ids.defined) {
          // A defined but null list is written with a null ListWriter, so the field goes out as
          // null rather than as an empty list.
          writer.writeList("checked_story_category_ids", checked_story_category_ids.value != null ? new InputFieldWriter.ListWriter() {
            @Override
            public void write(InputFieldWriter.ListItemWriter listItemWriter) throws IOException {
              // Items are written as strings in the list's order.
              for (String $item : checked_story_category_ids.value) {
                listItemWriter.writeString($item);
              }
            }
          } : null);
        }
        if (email_verified.defined) {
          writer.writeString("email_verified", email_verified.value);
        }
      }
    };
  }

  public static final class Builder {
    /**
     * All three start absent, so build with no setters called writes an empty object.
     */
    private Input<Integer> version = Input.absent();

    private Input<List<String>> checked_story_category_ids = Input.absent();

    private Input<String> email_verified = Input.absent();

    Builder() {
    }

    public Builder version(Integer version) {
      // Input.fromNullable marks the field defined even when the value is null.
      this.version = Input.fromNullable(version);
      return this;
    }

    public Builder checked_story_category_ids(List<String> checked_story_category_ids) {
      this.checked_story_category_ids = Input.fromNullable(checked_story_category_ids);
      return this;
    }

    public Builder email_verified(String email_verified) {
      this.email_verified = Input.fromNullable(email_verified);
      return this;
    }

    public GDPRInput build() {
      return new GDPRInput(version, checked_story_category_ids, email_verified);
    }
  }
}
