package com.ixravio.ibus.cfc.eligibilityrules.persistence.repository;

import com.ixravio.ibus.cfc.eligibilityrules.persistence.entity.EligRulesRlsVersion;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.stereotype.Repository;

/**
 * Repository to perform database operations on {@link EligRulesRlsVersion}
 */
@Repository
public interface EligRulesRlsVersionRepository extends JpaRepository<EligRulesRlsVersion, Long> {

}
