package com.ixravio.ibus.cfc.eligibilityrules.persistence.repository;

import com.ixravio.ibus.cfc.eligibilityrules.persistence.entity.CdValue;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.stereotype.Repository;

/**
 * Repository to perform database operations on {@link CdValue}
 */
@Repository
public interface CdValueRepository extends JpaRepository<CdValue, Long> {

}
