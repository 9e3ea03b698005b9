package com.ixravio.ibus.cfc.eligibilityrules.persistence.repository;

import com.ixravio.ibus.cfc.eligibilityrules.persistence.entity.CdType;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.stereotype.Repository;

/**
 * Repository to perform database operations on {@link CdType}
 */
@Repository
public interface CdTypeRepository extends JpaRepository<CdType, Long> {

}
