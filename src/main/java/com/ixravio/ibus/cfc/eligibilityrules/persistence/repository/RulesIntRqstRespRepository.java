/*
 * Spring Data JPA repository for request/response log rows keyed by a Long id, adding one lookup
 * by application mnemonic and id.
 */
package com.ixravio.ibus.cfc.eligibilityrules.persistence.repository;

import com.ixravio.ibus.cfc.eligibilityrules.persistence.entity.RulesIntRqstRespLog;

import java.util.Optional;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.stereotype.Repository;

/**
 * Repository to perform database operations on {@link RulesIntRqstRespLog}
 */
@Repository
public interface RulesIntRqstRespRepository
  extends JpaRepository<RulesIntRqstRespLog, Long>
{
  /**
   * Spring Data derives this query from the method name, matching both fields; it yields an empty
   * Optional when no row matches and throws if several do.
   */
  Optional<RulesIntRqstRespLog> findByAppMneAndAppId(String appMne, Long appId);
}
