/*
 * Maps a row of elig_rules_rls_vers, which records a release-version text against a name, with a
 * sequence number generated by the database and an apply time. The field initializer fills the
 * apply time at construction, so the non-null column has a value on insert whether or not auditing
 * fills the @CreatedDate field. The column is not updatable, so the value is written only on
 * insert.
 */
package com.ixravio.ibus.cfc.eligibilityrules.persistence.entity;

import java.sql.Timestamp;
import java.util.Date;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;

import org.springframework.data.annotation.CreatedDate;

@Entity
@Table(name = "elig_rules_rls_vers")
public class EligRulesRlsVersion {

    /**
     * Null until the entity is persisted, then filled from the identity column.
     */
    @Id
    @Column(name = "seq_no", updatable = false, nullable = false)
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    private Long seqNo;

    /**
     * The column definition limits the name to 30 characters.
     */
    @Column(name = "cntc_name", length = 30)
    private String cntcName;

    /**
     * Stored as TEXT rather than a sized VARCHAR, so long version texts fit.
     */
    @Column(name = "rls_vers", columnDefinition = "TEXT")
    private String rlsVers;

    // Defaults to the time the entity is created
    @Column(name = "apply_dtime", nullable = false, updatable = false)
    @CreatedDate
    private Timestamp applyDtime = new Timestamp(new Date().getTime());

    public Long getSeqNo() {
        return seqNo;
    }

    public void setSeqNo(Long seqNo) {
        this.seqNo = seqNo;
    }

    public String getCntcName() {
        return cntcName;
    }

    public void setCntcName(String cntcName) {
        this.cntcName = cntcName;
    }

    public String getRlsVers() {
        return rlsVers;
    }

    public void setRlsVers(String rlsVers) {
        this.rlsVers = rlsVers;
    }

    public Timestamp getApplyDtime() {
        return applyDtime;
    }

    public void setApplyDtime(Timestamp applyDtime) {
        this.applyDtime = applyDtime;
    }

}
