/*
 * Runs NameMapper.main with System.out redirected into a buffer and checks the printed remove,
 * rename and final name lines.
 */
package com.bradetec.mf.common.config.impl;

import static org.assertj.core.api.Assertions.assertThat;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.jupiter.api.Test;

class NameMapperTest
{
    @Test
    void mainRunsItsDemo() throws Exception
    {
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setOut(new PrintStream(printed, true));
        try
        {
            NameMapper.main(new String[0]);
        }
        finally
        {
            // Restoring the stream in finally keeps a failing main from leaving later output
            // captured.
            System.setOut(out);
        }

        assertThat(printed.toString()).contains("REMOVE: /x1/b1/l1 V1", "RENAMED: /a1/b1/x1 V1")
            .endsWith("NAME: /a2/b2/l3 PAYLOAD: V3" + System.lineSeparator());
    }
}
