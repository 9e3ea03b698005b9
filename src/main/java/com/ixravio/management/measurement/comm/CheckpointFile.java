package com.ixravio.management.measurement.comm;

import com.ixravio.management.logging.ManagementLogger;
import com.ixravio.management.measurement.Checkpoint;
import com.ixravio.management.measurement.comm.message.InvalidSerializableObject;
import com.ixravio.management.measurement.comm.message.UnsupportedDataSource;
import com.ixravio.management.measurement.comm.message.impl.CheckpointBuffer;
import com.ixravio.management.measurement.file.MeasurementPropertyManager;
import com.ixravio.management.util.Scheduler;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileLock;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Stack;
import java.util.logging.Level;
import java.util.logging.Logger;

class CheckpointFile {
	private static final Logger logger = ManagementLogger
			.getLogger("com.ixravio.management.measurement.file");
	private static CheckpointFile singleton = null;

	private File checkpointFile = null;
	private CheckpointBuffer checkpointBuffer = new CheckpointBuffer();
	private boolean empty = false;
	private int sizeLimit = 0;

	// Multiplier for converting MB to Bytes
	private static final int multipler = 1024 * 1024;
	private static final int sizeMin = 0;
	// Max size is 128M
	private static final int sizeMax = 128 * multipler;
	private static final int sizeDefault = 1 * multipler;

	private static final String fileName = "checkpoints";
	private static final String fileExt = ".measurement";
	private static final Checkpoint[] emptyArray = new Checkpoint[0];

	CheckpointFile() {
		int sysSizeLimit = 0;
		try {
			sysSizeLimit = (int) Math.max(Integer.MIN_VALUE, Math.min(
					Integer.MAX_VALUE, (long) Integer.parseInt(MeasurementPropertyManager
					.getInstance().get("rtms.checkpoint.file_limit")) * multipler));

			if (sysSizeLimit > 0) {
				sizeLimit = sysSizeLimit < 0 ? sizeMin
						: sysSizeLimit > sizeMax ? sizeMax : sysSizeLimit;

				checkpointFile = File.createTempFile(fileName, fileExt);
				checkpointFile.deleteOnExit();
			}

		} catch (NumberFormatException nfe) {
			logger.logp(Level.CONFIG, getClass().getName(), "CheckpointFile",
					"Checkpoint File Size format incorrect", nfe);
			sizeLimit = sizeDefault;

		} catch (IOException e) {
			logger.logp(Level.FINE, getClass().getName(), "CheckpointFile",
					"Unable to setup file persistence correctly", e);

		} finally {
			if (sysSizeLimit != sizeLimit) {
				MeasurementPropertyManager.getInstance().put(
						"rtms.checkpoint.file_limit",
						String.valueOf(sizeLimit / multipler));
			}
		}

	}

	/**
	 * Check if the CheckpointFile is valid.
	 * 
	 * @return boolean <code>true</code> if the file is valid.
	 */
	public boolean isValid() {
		return (sizeLimit > 0 && checkpointFile != null) || sizeLimit == 0;
	}

	/**
	 * Schedules the supplied data for persistence.
	 * 
	 * @param data
	 *            Data to be scheduled for persistence
	 */
	public void schedule(Object data) {
		if (checkpointFile != null && data instanceof Checkpoint[]
				&& ((Checkpoint[]) data).length > 0) {
			Scheduler.schedule(
					new CheckpointRunnable((Checkpoint[]) data),
					0L);

		} else if (sizeLimit > 0 && checkpointFile == null) {
			try {
				checkpointFile = File.createTempFile(fileName, fileExt);
				checkpointFile.deleteOnExit();
				schedule(data);

			} catch (IOException e) {
				logger.logp(Level.FINE, getClass().getName(), "schedule",
						"Unable to setup file persistence correctly", e);
			}

		} else if (sizeLimit == 0) {
			logger.logp(Level.FINE, getClass().getName(), "schedule",
					"Checkpoint Persistence is not enabled");
		} else {
			logger.logp(Level.FINE, getClass().getName(), "schedule",
					"Invalid data to be persisted.");
		}
	}

	/**
	 * Flushes all the contents of Checkpoint-file.
	 */
	public void flushCheckpoints() {
		if (checkpointFile == null) {
			return;
		}

		synchronized (checkpointFile) {
			FileLock lock = null;
			FileOutputStream ostream = null;
			try {
				ostream = new FileOutputStream(checkpointFile, false);
				lock = ostream.getChannel().lock();
				ostream.flush();
				empty = true;

			} catch (FileNotFoundException fnf) {
				logger.logp(Level.FINE, getClass().getName(),
						"flushCheckpoints", "Unable to locate checkpoint-file",
						fnf);

			} catch (IOException e) {
				logger.logp(Level.FINE, getClass().getName(),
						"flushCheckpoints",
						"Unable to acquire lock on checkpoint-file", e);
			} finally {
				if (lock != null && lock.isValid()) {
					try {
						lock.release();

					} catch (IOException e) {
						logger.logp(Level.FINE, getClass().getName(), "run",
								"Issues releasing checkpoint-file lock", e);
					}
				}

				if (ostream != null) {
					try {
						ostream.close();

					} catch (IOException e) {
						logger.logp(Level.FINE, getClass().getName(), "run",
								"Issues closing checkpoint-file stream", e);
					}
				}
			}
		}
	}

	/**
	 * Return checkpoints from the Checkpoint-file.
	 * 
	 * @return Checkpoint[] containing checkpoints within the file.
	 * @see Checkpoint
	 * @see CheckpointBuffer
	 */
	public Checkpoint[] retrieveCheckpoints() {
		if (checkpointFile == null) {
			return emptyArray;
		}

		Checkpoint[] checkpoints = null;

		synchronized (checkpointFile) {
			// Using boolean property to prevent unneeded file-locks and IO
			// since contents were previously flushed after last retrieval...
			if (empty) {
				return emptyArray;
			}

			FileInputStream fstream = null;
			DataOutputStream dataOutStream = null;

			try {
				fstream = new FileInputStream(checkpointFile);

				byte[] result = null;

				if (fstream != null) {
					ByteArrayOutputStream byteOut = new ByteArrayOutputStream();
					dataOutStream = new DataOutputStream(byteOut);

					int size = fstream.available();
					while (size > 0) {
						byte[] buf = new byte[size];
						fstream.read(buf);
						dataOutStream.write(buf);
						size = fstream.available();
					}

					result = byteOut.toByteArray();
				}

				// Deserialize the retrieved bytes into Checkpoints
				try {
					checkpoints = (Checkpoint[]) checkpointBuffer
							.getObject(result);

					empty = checkpoints == null || checkpoints.length <= 0;

					if (!empty) {
						// Return the array in reverse order
						List reverseList = Arrays.asList(checkpoints);
						Collections.reverse(reverseList);

						return (Checkpoint[]) reverseList
								.toArray(new Checkpoint[reverseList.size()]);

					} else {
						return emptyArray;
					}

				} catch (UnsupportedDataSource e) {
					logger.logp(Level.FINE, getClass().getName(),
							"retrieveCheckpoints",
							"Unable to deserialize data from checkpoint file",
							e);
				}

				return null;

			} catch (FileNotFoundException e) {
				logger.logp(Level.FINE, getClass().getName(),
						"retrieveCheckpoints", "Unable to locate checkpoint file", e);

			} catch (IOException e) {
				logger.logp(Level.FINE, getClass().getName(),
						"retrieveCheckpoints", "Unable to acquire lock to checkpoint file", e);

			} finally {
				if (fstream != null) {
					try {
						fstream.close();

					} catch (IOException e) {
						logger.logp(Level.FINE, getClass().getName(), "run",
								"Issues closing checkpoint-file stream", e);
					}
				}

				if (dataOutStream != null) {
					try {
						dataOutStream.close();

					} catch (IOException e) {
						logger.logp(Level.FINE, getClass().getName(), "run",
								"Issues closing checkpoint-file stream", e);
					}
				}
			}
		}

		return null;
	}

	/**
	 * Responsible for taking a checkpoint array and writing it into
	 * Checkpoint-file. Caution must be taken when running this so Checkpoint-file
	 * does not grow too large...thus keeping array size of Checkpoints to
	 * Checkpoint-file is a small as possible.
	 * 
	 */
	private class CheckpointRunnable implements Runnable {
		private Checkpoint[] cpArray;

		private int totalLength = 0;

		private CheckpointRunnable(Checkpoint[] checkpoints) {
			super();
			cpArray = checkpoints;
		}

		/**
		 * A simple private method for serializing a Checkpoint[] back into a
		 * Stack. Stops once 70% of the sizeLimit of the checkpoint file has
		 * been reached.
		 * 
		 * @param byteStack
		 *            - Stack holding serialized checkpoints (byte [])
		 * @param array
		 *            - Checkpoint[] to be iterated to serialize data from
		 * @throws InvalidSerializableObject
		 *             if a checkpoint cannot be serialized
		 */
		private void extractData(Stack byteStack, Checkpoint[] array)
				throws InvalidSerializableObject {
			for (int i = array.length - 1; i >= 0
					&& totalLength < sizeLimit * 0.7; i--) {
				byte[] checkpointData = checkpointBuffer.serialize(array[i]);

				totalLength = totalLength + checkpointData.length;
				byteStack.push(checkpointData);
			}
		}

		/**
		 * Writes the checkpoints, followed by those already within the
		 * checkpoint-file, into the checkpoint-file.
		 */
		public void run() {
			FileOutputStream ostream = null;
			FileLock lock = null;

			try {
				synchronized (checkpointFile) {
					Stack byteStack = new Stack();

					extractData(byteStack, cpArray);

					// Pull checkpoints out of file, write to stack, up to
					// 70% of the sizeLimit of file
					if (totalLength < sizeLimit * 0.7) {
						Checkpoint[] fromFile = retrieveCheckpoints();

						if (fromFile != null && fromFile.length > 0) {
							extractData(byteStack, fromFile);
						}
					}

					// Copy our stack of byte[] into a single byteArray
					ByteArrayOutputStream byteOut = new ByteArrayOutputStream();
					for (int i = 0; i < byteStack.size(); i++) {
						byteOut.write((byte[]) byteStack.get(i));
					}

					ostream = new FileOutputStream(checkpointFile, false);
					lock = ostream.getChannel().lock();
					ostream.write(byteOut.toByteArray());
					ostream.flush();

					empty = false;
				}

			} catch (InvalidSerializableObject e) {
				logger.logp(Level.INFO, getClass().getName(), "run",
						"Unable to persist checkpoints", e);

			} catch (FileNotFoundException e) {
				logger.logp(Level.FINE, getClass().getName(), "run",
						"Unable to persist checkpoints", e);

			} catch (IOException e) {
				logger.logp(Level.INFO, getClass().getName(), "run",
						"Unable to persist checkpoints", e);

			} finally {
				if (lock != null && lock.isValid()) {
					try {
						lock.release();

					} catch (IOException e) {
						logger.logp(Level.FINE, getClass().getName(), "run",
								"Issues releasing checkpoint-file lock", e);
					}
				}

				if (ostream != null) {
					try {
						ostream.close();

					} catch (IOException e) {
						logger.logp(Level.FINE, getClass().getName(), "run",
								"Issues closing checkpoint-file stream", e);
					}
				}
			}
		}
	}
}
