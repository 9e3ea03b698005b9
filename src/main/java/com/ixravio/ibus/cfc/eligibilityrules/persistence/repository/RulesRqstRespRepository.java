package com.ixravio.ibus.cfc.eligibilityrules.persistence.repository;

import com.ixravio.ibus.cfc.eligibilityrules.persistence.entity.RulesRqstRespLog;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.stereotype.Repository;

/**
 * Repository to perform database operations on {@link RulesRqstRespLog}
 */
@Repository
public interface RulesRqstRespRepository extends JpaRepository<RulesRqstRespLog, Long>
{
}
