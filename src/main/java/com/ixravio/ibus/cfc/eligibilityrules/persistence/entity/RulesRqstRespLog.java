/*
 * Maps a row of rules_rqst_resp_log, which has the same request and response layout as
 * RulesIntRqstRespLog plus a required rules provider mnemonic. The application mnemonic,
 * transaction id, provider mnemonic and request payload are written only on insert. The response
 * payload may be null and can be filled in by a later update. Created and modified times start
 * from the field initializers; Hibernate overwrites the created time on insert and the modified
 * time on insert and on every update.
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

import org.hibernate.annotations.CreationTimestamp;
import org.hibernate.annotations.UpdateTimestamp;

@Entity
@Table(name = "rules_rqst_resp_log")
public class RulesRqstRespLog {

    @Id
    @Column(name = "obj_id", updatable = false, nullable = false)
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    private Long objId;

    /**
     * The field names differ from the columns: appMne is stored in scv_prov_mne and appId in
     * appl_trans_id.
     */
    @Column(name = "scv_prov_mne", updatable = false, nullable = false)
    private String appMne;

    @Column(name = "appl_trans_id", updatable = false, nullable = false)
    private Long appId;

    /**
     * Declared as VARCHAR(16), so the provider mnemonic holds at most 16 characters, and it cannot
     * change after insert.
     */
    @Column(columnDefinition = "VARCHAR(16)", name = "rules_prov_mne", updatable = false, nullable = false)
    private String rulesProvMne;

    /**
     * MEDIUMTEXT is a MySQL type that holds payloads of up to about 16 MB; the request payload is
     * required and cannot change after insert.
     */
    @Column(columnDefinition = "MEDIUMTEXT", name = "rqst_payload_text", updatable = false, nullable = false)
    private String reqPayloadText;

    /**
     * Nullable so the row can exist before the response arrives.
     */
    @Column(columnDefinition = "MEDIUMTEXT", name = "resp_payload_text", nullable = true)
    private String respPayloadText;

    /**
     * DATETIME(3) keeps millisecond precision.
     */
    @Column(columnDefinition = "DATETIME(3)", name = "cre_utc_dtime", nullable = false, updatable = false)
    @CreationTimestamp
    private Timestamp createdAt = new Timestamp(new Date().getTime());

    /**
     * This column is updatable, unlike createdAt, so each update can move it forward.
     */
    @Column(columnDefinition = "DATETIME(3)", name = "last_cng_utc_dtime", nullable = false, updatable = true)
    @UpdateTimestamp
    private Timestamp modifiedAt = new Timestamp(new Date().getTime());

    public Timestamp getCreatedAt() {
        return createdAt;
    }

    public Timestamp getModifiedAt() {
        return modifiedAt;
    }

    public String getReqPayloadText() {
        return reqPayloadText;
    }

    public String getRespPayloadText() {
        return respPayloadText;
    }

    public void setReqPayloadText(String reqPayloadText) {
        this.reqPayloadText = reqPayloadText;
    }

    public void setRespPayloadText(String respPayloadText) {
        this.respPayloadText = respPayloadText;
    }

    public String getRulesProvMne() {
        return rulesProvMne;
    }

    public void setRulesProvMne(String rulesProvMne) {
        this.rulesProvMne = rulesProvMne;
    }

    public Long getObjId() {
        return objId;
    }

    public void setObjId(Long objId) {
        this.objId = objId;
    }

    public String getAppMne() {
        return appMne;
    }

    public void setAppMne(String appMne) {
        this.appMne = appMne;
    }

    public Long getAppId() {
        return appId;
    }

    public void setAppId(Long appId) {
        this.appId = appId;
    }

}
