/*
 * Fetches baseUrl plus id over HTTP on its own thread, reads the whole body, and passes it to
 * owner.onResponse; if an error occurs it calls owner.onFailure instead. The static running flag
 * is shared by every instance, so only one fetch runs at a time. Both delivery and failure clear
 * the flag, so each thread normally makes a single request.
 */
package obroRel;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

import javax.microedition.io.Connector;
import javax.microedition.io.HttpConnection;

class ServerFetcher implements Runnable {
	/**
	 * id is appended as given, with no encoding.
	 */
	private String baseUrl = "http://game.example/u2.aspx?KEY=U&ID=";

	private HttpConnection httpConnection;
	private InputStream inputStream;

	private String response = "";

    private static boolean running;
    private lock_gprs owner;
    private String id;

    /**
     * Starts at once. If another fetch is already running, no thread starts and this owner
     * receives neither callback.
     */
    public ServerFetcher(lock_gprs owner, String id) {
    	this.owner = owner;
    	this.id = id;
    	start();
    }

    private void fetch() throws Exception {
        try {
            this.httpConnection = (HttpConnection) Connector.open(baseUrl + id);
            this.httpConnection.setRequestMethod("GET");
            
            this.inputStream = this.httpConnection.openInputStream();
            
            ByteArrayOutputStream buffer = new ByteArrayOutputStream();
            int ch;
            // Reads one byte at a time until end of stream (-1), so the body is read in full.
            while ((ch = inputStream.read()) != -1) {
                buffer.write(ch);
            }
            
            response = new String(buffer.toByteArray());
            buffer.close();
            // onResponse runs on the fetcher thread. If it throws, run's catch also calls
            // onFailure.
            deliver();

            System.out.println("msg: " + response);
        } catch (IOException ex) {
        	// IOExceptions are rethrown as plain Exception; run catches any exception and reports
        	// it as a failure.
        	System.out.println(ex.toString());
            throw new Exception(ex.toString());
        }
        finally {
            try {
                if (this.inputStream != null) {
                    this.inputStream.close();
                }
                if (this.httpConnection != null) {
                	this.httpConnection.close();
                }
            } catch (IOException e) {
            	throw new Exception(e.toString());
            }
        }
    }

	private void deliver() {
		owner.onResponse(response);
		stop();
	}
    
    public void start() {
        if (!ServerFetcher.running) {
            ServerFetcher.running = true;
            new Thread(this).start();
        }
    }

    /**
     * Static, so any caller can end the loop of whichever instance is running.
     */
    public static void stop() {
        if (ServerFetcher.running) {
            ServerFetcher.running = false;
        }
    }

    public void run() {
        while (ServerFetcher.running) {
            try {
                this.fetch();
            } catch (Exception e) {
            	owner.onFailure();
                stop();
            }
        }
    }
}
