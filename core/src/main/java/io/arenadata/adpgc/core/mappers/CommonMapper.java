/*
 * Shared conversions used by the other mappers: between local and offset date-times, and between
 * plain values and JsonNullable wrappers.
 */
package io.arenadata.adpgc.core.mappers;

import java.time.LocalDateTime;
import java.time.OffsetDateTime;
import java.time.ZoneOffset;

import org.mapstruct.Mapper;
import org.mapstruct.Named;
import org.mapstruct.factory.Mappers;
import org.openapitools.jackson.nullable.JsonNullable;

@Mapper
public interface CommonMapper {
    CommonMapper INSTANCE = Mappers.getMapper(CommonMapper.class);

    default OffsetDateTime map(LocalDateTime source) {
        if (source == null) {
            return null;
        }
        // The local time is treated as UTC, so 10:00 becomes 10:00Z.
        return source.atOffset(ZoneOffset.UTC);
    }

    default LocalDateTime map(OffsetDateTime source) {
        if (source == null) {
            return null;
        }
        // The offset is dropped without conversion, so 10:00+03:00 becomes 10:00, not 07:00.
        return source.toLocalDateTime();
    }

    default <T> JsonNullable<T> mapToJsonNullable(T source) {
        if (source == null) {
            // A null value becomes undefined (absent) rather than an explicit null.
            return JsonNullable.undefined();
        }
        return JsonNullable.of(source);
    }

    @Named("fromJsonNullableToValueOrNull")
    default <T> T mapFromJsonNullable(JsonNullable<T> source) {
        // The wrapper itself must be non-null; an undefined wrapper gives null.
        return source.orElse(null);
    }
}
