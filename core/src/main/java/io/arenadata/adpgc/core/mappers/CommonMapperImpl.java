package io.arenadata.adpgc.core.mappers;

/**
 * Implementation of CommonMapper. Every mapping is a default method of the interface.
 */
public class CommonMapperImpl implements CommonMapper {
}
