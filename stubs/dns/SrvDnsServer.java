/*
 * Stand-in for the DNS server of a site: a small UDP name server on this machine that answers SRV
 * queries from the records it is given, so that DNS SRV look-ups (the dnsjava resolver, pointed at
 * it by the system property dns.server=127.0.0.1:<port>) run without the site's DNS. Every other
 * query, and an SRV query for a name it holds no records for, is answered with NXDOMAIN.
 */
package stubs.dns;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.xbill.DNS.DClass;
import org.xbill.DNS.Flags;
import org.xbill.DNS.Message;
import org.xbill.DNS.Name;
import org.xbill.DNS.Rcode;
import org.xbill.DNS.Record;
import org.xbill.DNS.SRVRecord;
import org.xbill.DNS.Section;
import org.xbill.DNS.Type;

public class SrvDnsServer implements AutoCloseable {

    private final DatagramSocket socket;
    private final Map<Name, List<SRVRecord>> records = new ConcurrentHashMap<>();
    private final Thread thread;

    /**
     * Starts the server on 127.0.0.1 and a free port.
     */
    public SrvDnsServer() throws IOException {
        socket = new DatagramSocket(0, InetAddress.getLoopbackAddress());
        thread = new Thread(this::serve, "srv-dns-stand-in");
        thread.setDaemon(true);
        thread.start();
    }

    /**
     * @return the value for the dns.server system property that points dnsjava at this server
     */
    public String address() {
        return "127.0.0.1:" + socket.getLocalPort();
    }

    /**
     * Adds an SRV record: the service name (for example _ixravio_edc_qcf_test._tcp) points at
     * target:port with the given priority and weight.
     */
    public void addSrv(String service, String target, int port, int priority, int weight) throws IOException {
        Name name = Name.fromString(service, Name.root);
        records.computeIfAbsent(name, n -> new ArrayList<>())
                .add(new SRVRecord(name, DClass.IN, 60, priority, weight, port, Name.fromString(target, Name.root)));
    }

    private void serve() {
        byte[] buffer = new byte[512];
        while (!socket.isClosed()) {
            try {
                DatagramPacket packet = new DatagramPacket(buffer, buffer.length);
                socket.receive(packet);
                Message query = new Message(java.util.Arrays.copyOf(packet.getData(), packet.getLength()));
                byte[] answer = answer(query).toWire(512);
                socket.send(new DatagramPacket(answer, answer.length, packet.getSocketAddress()));
            } catch (IOException e) {
                // a closed socket ends the loop; a bad packet is dropped
            }
        }
    }

    private Message answer(Message query) {
        Message response = new Message(query.getHeader().getID());
        response.getHeader().setFlag(Flags.QR);
        response.getHeader().setFlag(Flags.AA);
        if (query.getHeader().getFlag(Flags.RD)) {
            response.getHeader().setFlag(Flags.RD);
        }
        Record question = query.getQuestion();
        if (question == null) {
            response.getHeader().setRcode(Rcode.FORMERR);
            return response;
        }
        response.addRecord(question, Section.QUESTION);
        List<SRVRecord> found = question.getType() == Type.SRV ? records.get(question.getName()) : null;
        if (found == null || found.isEmpty()) {
            response.getHeader().setRcode(Rcode.NXDOMAIN);
        } else {
            for (SRVRecord record : found) {
                response.addRecord(record, Section.ANSWER);
            }
        }
        return response;
    }

    @Override
    public void close() {
        socket.close();
    }
}
