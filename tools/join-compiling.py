#!/usr/bin/env python3
"""Adds to build-sources.txt the largest set of the given candidate files/folders that compiles
together with what is already listed. Builds (mvn -o compile) with every candidate in, drops the
candidate files that errors name, repeats. Usage (from the repo root): python3 tools/join-compiling.py PATH [PATH...]
The entries already in build-sources.txt are kept; if they themselves fail, it stops and prints the errors."""
import os, re, subprocess, sys
repo = os.getcwd()
cands = sys.argv[1:]
lines = open('build-sources.txt').read().splitlines()
header = [l for l in lines if l.startswith('#')]
base = [l for l in lines if l and not l.startswith('#')]
def walk(c):
    if os.path.isdir(c):
        r = []
        for d, _, fs in os.walk(c):
            r += [os.path.normpath(os.path.join(d, f)) for f in fs if f.endswith(('.kt', '.java'))]
        return r
    return [os.path.normpath(c)] if os.path.isfile(c) else []
covered = set(f for b in base if not b.startswith('!') for f in walk(b))
files = sorted(set(f for c in cands for f in walk(c)) - covered)
def rel(path):
    p = os.path.join('target/src-in', path)
    return os.path.relpath(os.path.realpath(p), repo) if os.path.exists(p) else None
def collapse(fs):
    s = set(fs); out = set(fs)
    dirs = sorted({os.path.dirname(f) for f in fs}, key=lambda d: -d.count('/'))
    for d in dirs:
        inner = walk(d)
        if inner and all(f in s for f in inner):
            out = {o for o in out if not o.startswith(d + '/')} | {d}
    return sorted(o for o in out if not any(o.startswith(p + '/') for p in out if p != o))
for it in range(40):
    open('build-sources.txt', 'w').write('\n'.join(header + base + files) + '\n')
    r = subprocess.run(['mvn', '-B', '-q', '-o', 'compile'], capture_output=True, text=True)
    out = r.stdout + r.stderr
    if r.returncode == 0:
        break
    bad = set()
    for m in re.finditer(r'/target/src-in/([^\s:]+\.(?:kt|java))', out):
        real = rel(m.group(1))
        if real: bad.add(real)
    bad &= set(files)
    if not bad:
        open('build-sources.txt', 'w').write('\n'.join(header + base) + '\n')
        print(out[-4000:]); print('FAILED: the listed entries do not compile'); sys.exit(1)
    print('iteration', it, 'dropping', len(bad), 'left', len(files) - len(bad), flush=True)
    files = [f for f in files if f not in bad]
added = collapse(files) if files else []
open('build-sources.txt', 'w').write('\n'.join(header + base + added) + '\n')
print('OK: added', len(files), 'files as', len(added), 'entries')
