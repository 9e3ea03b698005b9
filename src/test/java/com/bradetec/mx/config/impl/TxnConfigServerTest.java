/*
 * Checks that a transacted config server queues its stores, folder creations and removals and
 * applies them only at commit. A plain read-only server on the same directory does the checking:
 * it sees nothing before commit, everything after a successful one, and nothing after a failed
 * commit or a rollback. The store helper gives each element an attribute V equal to its own name,
 * so a read can tell which element came back.
 */
package com.bradetec.mx.config.impl;

import static org.assertj.core.api.Assertions.assertThat;
import static org.assertj.core.api.Assertions.assertThatThrownBy;

import com.bradetec.mf.common.IDirectoryFileSystemService;
import com.bradetec.mx.config.ConfigServerFactory;
import com.bradetec.mx.config.ConfigServiceException;
import com.bradetec.mx.config.IConfigElement;
import com.bradetec.mx.config.IConfigServer;

import java.nio.file.Path;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import stubs.directory.DirectoryServiceStandIn;

class TxnConfigServerTest
{
    @TempDir
    Path dir;

    IConfigServer txn;

    IConfigServer reader;

    @BeforeEach
    void setUp() throws Exception
    {
        IDirectoryFileSystemService ds = DirectoryServiceStandIn.connectTo("file:" + dir, "Test");
        txn = ConfigServerFactory.connectTransactedConfigServer(ds);
        reader = ConfigServerFactory.connectConfigServer(ds, false);
    }

    /**
     * The element's own name is stored as V so a later read can confirm that the right element was
     * written.
     */
    private IConfigElement store(String name) throws Exception
    {
        IConfigElement element = txn.createConfigElement(name);
        element.setAttribute("V", name);
        txn.storeConfigElement(element);
        return element;
    }

    @Test
    void commitAppliesAllChangesAtOnce() throws Exception
    {
        IConfigElement a = store("/t/a");
        store("/t/b");
        txn.createFolder("/t/sub", null, true);
        // Before the commit not even the parent folder "/t" exists for the reader.
        assertThat(reader.pathExists("/t")).isFalse();

        txn.commit();

        assertThat(reader.list("/t")).containsExactlyInAnyOrder("a", "b", "sub");
        assertThat(reader.loadConfigElement("/t/b").getAttribute("V")).isEqualTo("/t/b");
        // The commit also updates the element objects, which are no longer new afterwards.
        assertThat(a.isNew()).isFalse();
    }

    @Test
    void failedCommitLeavesNothing() throws Exception
    {
        IConfigElement a = store("/t/a");
        // Removing a missing element is queued without error here; it makes the whole commit fail
        // later.
        txn.removeConfigElement("/t/missing");

        assertThatThrownBy(() -> txn.commit())
            .extracting(e -> ((ConfigServiceException) e).getErrorKey()).isEqualTo("cs-transaction-failed");
        // The failed commit undoes the queued store of "/t/a" too, and the element object stays
        // new.
        assertThat(reader.pathExists("/t/a")).isFalse();
        assertThat(a.isNew()).isTrue();
    }

    @Test
    void rollbackDropsTheChanges() throws Exception
    {
        store("/t/a");
        // The rollback empties the queue, so the following commit writes nothing.
        txn.rollback();
        txn.commit();

        assertThat(reader.pathExists("/t/a")).isFalse();
    }
}
